/*
 * Dagger members injector for FeedbackActivity. The constructor and create only store the
 * provider. injectMembers, run on an activity that already exists, fetches an AppPreferenceHelper
 * then and assigns it.
 */
package com.torrotec.auction.ui.feedback;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes sharedPreference straight into FeedbackActivity, so that field must keep this name and remain
 * non-private for the assignment to compile.
 */
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public FeedbackActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new FeedbackActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null activity throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so repeated injections may receive different
    // helpers unless it is scoped.
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
