/*
 * Builds a WinnerListPresenter by getting a WinnerListInteractor from the stored provider and
 * passing it to the presenter's constructor, so each get call returns a new presenter.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinnerListPresenter_Factory implements Factory<WinnerListPresenter> {
  private final Provider<WinnerListInteractor> interactorProvider;

  public WinnerListPresenter_Factory(Provider<WinnerListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WinnerListPresenter get() {
    // The interactor is requested first, so a failure in that provider means no presenter is
    // created.
    return new WinnerListPresenter(interactorProvider.get());
  }

  public static Factory<WinnerListPresenter> create(
      Provider<WinnerListInteractor> interactorProvider) {
    return new WinnerListPresenter_Factory(interactorProvider);
  }
}
