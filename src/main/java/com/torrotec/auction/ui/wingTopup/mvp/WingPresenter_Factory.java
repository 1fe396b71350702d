/*
 * Creates WingPresenter instances for Dagger: get pulls a WingInteractor from the stored provider
 * at call time and hands it to a new presenter, so each get returns a separate presenter, while
 * create only wraps the provider.
 */
package com.torrotec.auction.ui.wingTopup.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WingPresenter_Factory implements Factory<WingPresenter> {
  private final Provider<WingInteractor> wingInteractorProvider;

  public WingPresenter_Factory(Provider<WingInteractor> wingInteractorProvider) {  
    this.wingInteractorProvider = wingInteractorProvider;
  }

  @Override
  public WingPresenter get() {  
    return new WingPresenter(wingInteractorProvider.get());
  }

  public static Factory<WingPresenter> create(Provider<WingInteractor> wingInteractorProvider) {  
    return new WingPresenter_Factory(wingInteractorProvider);
  }
}
