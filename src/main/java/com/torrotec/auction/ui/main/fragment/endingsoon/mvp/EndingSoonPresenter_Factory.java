/*
 * Builds an EndingSoonPresenter by getting an EndingSoonInteractor from the stored provider and
 * passing it to the presenter's constructor, so each get call yields a new presenter.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndingSoonPresenter_Factory implements Factory<EndingSoonPresenter> {
  private final Provider<EndingSoonInteractor> interactorProvider;

  public EndingSoonPresenter_Factory(Provider<EndingSoonInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EndingSoonPresenter get() {
    // The interactor is fetched first, so if that provider throws, no presenter is built.
    return new EndingSoonPresenter(interactorProvider.get());
  }

  public static Factory<EndingSoonPresenter> create(
      Provider<EndingSoonInteractor> interactorProvider) {
    return new EndingSoonPresenter_Factory(interactorProvider);
  }
}
