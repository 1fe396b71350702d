/*
 * Builds a WonProductPresenter by getting a WonProductInteractor from the stored provider and
 * passing it to the presenter's constructor, so each get call returns a new presenter.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WonProductPresenter_Factory implements Factory<WonProductPresenter> {
  private final Provider<WonProductInteractor> interactorProvider;

  public WonProductPresenter_Factory(Provider<WonProductInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WonProductPresenter get() {
    // The interactor is fetched first, so if that provider throws, no presenter is built.
    return new WonProductPresenter(interactorProvider.get());
  }

  public static Factory<WonProductPresenter> create(
      Provider<WonProductInteractor> interactorProvider) {
    return new WonProductPresenter_Factory(interactorProvider);
  }
}
