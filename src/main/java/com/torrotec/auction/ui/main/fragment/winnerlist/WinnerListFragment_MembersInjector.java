/*
 * Gives a WinnerListFragment its presenter. The provider handed to create or the constructor is
 * stored, and each injectMembers call fetches one WinnerListPresenter from it and writes it into
 * the fragment's winnerListPresenter field.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist;

import com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinnerListFragment_MembersInjector implements MembersInjector<WinnerListFragment> {
  private final Provider<WinnerListPresenter> winnerListPresenterProvider;

  public WinnerListFragment_MembersInjector(
      Provider<WinnerListPresenter> winnerListPresenterProvider) {
    this.winnerListPresenterProvider = winnerListPresenterProvider;
  }

  public static MembersInjector<WinnerListFragment> create(
      Provider<WinnerListPresenter> winnerListPresenterProvider) {
    return new WinnerListFragment_MembersInjector(winnerListPresenterProvider);
  }

  @Override
  public void injectMembers(WinnerListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for
    // anything, so no presenter is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.winnerListPresenter = winnerListPresenterProvider.get();
  }
}
