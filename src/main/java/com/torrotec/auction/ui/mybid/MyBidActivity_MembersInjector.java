/*
 * Gives a MyBidActivity its AppPreferenceHelper. The provider is stored when the injector is made,
 * and each injectMembers call reads one value from it into the activity's sharedPreference field.
 */
package com.torrotec.auction.ui.mybid;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBidActivity_MembersInjector implements MembersInjector<MyBidActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public MyBidActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<MyBidActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new MyBidActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(MyBidActivity instance) {
    // Null is rejected before the provider is touched, so no AppPreferenceHelper is requested for
    // a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
