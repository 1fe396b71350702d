/*
 * Gives a UserInfoActivity its AppPreferenceHelper through Dagger's MembersInjector contract: the
 * provider is stored once, and each injectMembers call fetches from it and writes the result to
 * the activity's sharedPreference field.
 */
package com.torrotec.auction.ui.userinfo;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public UserInfoActivity_MembersInjector(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new UserInfoActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Null is rejected here with NullPointerException, so the failure points at the caller rather
    // than at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
