/*
 * Gives a WonProductsFragment its presenter. The provider given to create or the constructor is
 * stored, and each injectMembers call fetches one WonProductPresenter from it and assigns it to
 * the fragment's presenter field.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts;

import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WonProductsFragment_MembersInjector implements MembersInjector<WonProductsFragment> {
  private final Provider<WonProductPresenter> presenterProvider;

  public WonProductsFragment_MembersInjector(Provider<WonProductPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WonProductsFragment> create(
      Provider<WonProductPresenter> presenterProvider) {
    return new WonProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WonProductsFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
