/*
 * Gives an EndingSoonFragment its presenter. The provider passed to create or the constructor is
 * stored, and each injectMembers call fetches one EndingSoonPresenter from it and assigns it to
 * the fragment's presenter field.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon;

import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndingSoonFragment_MembersInjector implements MembersInjector<EndingSoonFragment> {
  private final Provider<EndingSoonPresenter> presenterProvider;

  public EndingSoonFragment_MembersInjector(Provider<EndingSoonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EndingSoonFragment> create(
      Provider<EndingSoonPresenter> presenterProvider) {
    return new EndingSoonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EndingSoonFragment instance) {
    // Fails fast with a NullPointerException before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
