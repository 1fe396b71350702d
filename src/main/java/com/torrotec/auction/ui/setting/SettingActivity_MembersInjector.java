/*
 * Injects an AppPreferenceHelper into a SettingActivity: the provider is kept from construction,
 * and injectMembers, after refusing a null activity, fetches one helper per call and assigns it to
 * the activity's sharedPreference field.
 */
package com.torrotec.auction.ui.setting;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public SettingActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new SettingActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call replaces whatever sharedPreference held before.
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
