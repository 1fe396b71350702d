package com.torrotec.auction.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionPreferences_Factory implements Factory<AppVersionPreferences> {
  private final Provider<Context> contextProvider;

  public AppVersionPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new AppVersionPreferences on every get(), from the Context the provider gives at that moment.
   */
  @Override
  public AppVersionPreferences get() {
    return new AppVersionPreferences(contextProvider.get());
  }

  public static Factory<AppVersionPreferences> create(Provider<Context> contextProvider) {
    return new AppVersionPreferences_Factory(contextProvider);
  }
}
