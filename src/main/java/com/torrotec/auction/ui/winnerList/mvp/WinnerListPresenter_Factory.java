/*
 * Supplies WinnerListPresenter objects to Dagger through a WinnerListInteractor provider, so the
 * presenter's dependency is resolved only when get() runs.
 */
package com.torrotec.auction.ui.winnerList.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinnerListPresenter_Factory implements Factory<WinnerListPresenter> {
  private final Provider<WinnerListInteractor> winnerListInteractorProvider;

  public WinnerListPresenter_Factory(Provider<WinnerListInteractor> winnerListInteractorProvider) {
    this.winnerListInteractorProvider = winnerListInteractorProvider;
  }

  @Override
  public WinnerListPresenter get() {
    // Each call yields a new presenter, paired with whatever interactor the provider hands back at
    // that moment.
    return new WinnerListPresenter(winnerListInteractorProvider.get());
  }

  public static Factory<WinnerListPresenter> create(
      Provider<WinnerListInteractor> winnerListInteractorProvider) {
    return new WinnerListPresenter_Factory(winnerListInteractorProvider);
  }
}
