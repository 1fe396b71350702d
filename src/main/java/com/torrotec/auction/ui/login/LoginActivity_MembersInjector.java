/*
 * The injector holds a Provider and calls its get() once on every injectMembers call. The activity
 * therefore gets whatever instance the provider supplies at that moment. create is the static way
 * to build one.
 */
package com.torrotec.auction.ui.login;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes appPreferenceHelper straight into LoginActivity, so that field must keep this name and remain
 * non-private for the assignment to compile.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  public LoginActivity_MembersInjector(Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new LoginActivity_MembersInjector(appPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
  }
}
