/*
 * Injects three fields into a WingTopUpFragment: a WingPresenter, a ProgressBarDialog and an
 * AppPreferenceHelper. The constructor or create captures the three providers in that order, and
 * injectMembers fetches them in the same order after checking that the fragment is not null.
 * Because each assignment follows its own get, a failure in one provider leaves the later fields
 * unset while earlier ones are already written.
 */
package com.torrotec.auction.ui.wingTopup.fragment;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter;
import com.torrotec.auction.util.ui.dialog.ProgressBarDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WingTopUpFragment_MembersInjector implements MembersInjector<WingTopUpFragment> {
  private final Provider<WingPresenter> wingPresenterProvider;
  private final Provider<ProgressBarDialog> progressStatusBarProvider;
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public WingTopUpFragment_MembersInjector(Provider<WingPresenter> wingPresenterProvider, 
      Provider<ProgressBarDialog> progressStatusBarProvider, 
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.wingPresenterProvider = wingPresenterProvider;
    this.progressStatusBarProvider = progressStatusBarProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<WingTopUpFragment> create(
      Provider<WingPresenter> wingPresenterProvider, 
      Provider<ProgressBarDialog> progressStatusBarProvider, 
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new WingTopUpFragment_MembersInjector(wingPresenterProvider, progressStatusBarProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(WingTopUpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.wingPresenter = wingPresenterProvider.get();
    // The dialog lands in progressStatusBar, the fragment field whose name matches this provider
    // rather than the dialog class.
    instance.progressStatusBar = progressStatusBarProvider.get();
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
