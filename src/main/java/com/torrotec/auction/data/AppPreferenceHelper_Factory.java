package com.torrotec.auction.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferenceHelper_Factory implements Factory<AppPreferenceHelper> {
  private final Provider<Context> contextProvider;

  public AppPreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new AppPreferenceHelper on every get(), from the Context the provider gives at that moment.
   */
  @Override
  public AppPreferenceHelper get() {
    return new AppPreferenceHelper(contextProvider.get());
  }

  public static Factory<AppPreferenceHelper> create(Provider<Context> contextProvider) {
    return new AppPreferenceHelper_Factory(contextProvider);
  }
}
