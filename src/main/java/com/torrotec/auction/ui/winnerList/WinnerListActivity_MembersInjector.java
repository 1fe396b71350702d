/*
 * Sets the presenter field of a WinnerListActivity from a WinnerListPresenter provider kept since
 * construction. injectMembers throws NullPointerException for a null activity and otherwise
 * fetches one presenter per call.
 */
package com.torrotec.auction.ui.winnerList;

import com.torrotec.auction.ui.winnerList.mvp.WinnerListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinnerListActivity_MembersInjector implements MembersInjector<WinnerListActivity> {
  private final Provider<WinnerListPresenter> presenterProvider;

  public WinnerListActivity_MembersInjector(Provider<WinnerListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WinnerListActivity> create(
      Provider<WinnerListPresenter> presenterProvider) {
    return new WinnerListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WinnerListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the field directly requires it to be non-private in the activity, and a second call
    // replaces the earlier presenter.
    instance.presenter = presenterProvider.get();
  }
}
