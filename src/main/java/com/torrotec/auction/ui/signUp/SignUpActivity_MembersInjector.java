/*
 * Sets the sharedPreference field of a SignUpActivity from a stored AppPreferenceHelper provider.
 * The constructor and create only hold the provider, and the value is fetched when injectMembers
 * runs, which throws NullPointerException unless given a non-null activity.
 */
package com.torrotec.auction.ui.signUp;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public SignUpActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new SignUpActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is reached directly, so it cannot be private in the activity.
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
