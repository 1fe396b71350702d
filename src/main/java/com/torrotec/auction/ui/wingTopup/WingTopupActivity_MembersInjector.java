/*
 * Fills a WingTopupActivity's two injected fields, a WingPresenter and an AppPreferenceHelper,
 * from providers held since construction. injectMembers rejects a null activity, then fetches the
 * presenter before the preference helper. If the presenter provider throws, the preference field
 * is left unset.
 */
package com.torrotec.auction.ui.wingTopup;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WingTopupActivity_MembersInjector implements MembersInjector<WingTopupActivity> {
  private final Provider<WingPresenter> wingPresenterProvider;
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public WingTopupActivity_MembersInjector(Provider<WingPresenter> wingPresenterProvider, 
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.wingPresenterProvider = wingPresenterProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<WingTopupActivity> create(
      Provider<WingPresenter> wingPresenterProvider, 
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new WingTopupActivity_MembersInjector(wingPresenterProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(WingTopupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so neither may be private in the activity, and each call
    // overwrites earlier values.
    instance.wingPresenter = wingPresenterProvider.get();
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
