package com.torrotec.auction.ui.main.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MainPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each get() builds a new presenter around a fresh interactor. Its view is set later through
   * setViewMvp.
   */
  @Override
  public MainPresenter get() {
    return new MainPresenter(interactorProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<MainInteractor> interactorProvider) {
    return new MainPresenter_Factory(interactorProvider);
  }
}
