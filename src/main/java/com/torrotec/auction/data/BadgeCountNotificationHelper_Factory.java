package com.torrotec.auction.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeCountNotificationHelper_Factory implements Factory<BadgeCountNotificationHelper> {
  private final Provider<Context> contextProvider;

  public BadgeCountNotificationHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new BadgeCountNotificationHelper on every get(), from the Context the provider gives at that moment.
   */
  @Override
  public BadgeCountNotificationHelper get() {
    return new BadgeCountNotificationHelper(contextProvider.get());
  }

  public static Factory<BadgeCountNotificationHelper> create(Provider<Context> contextProvider) {
    return new BadgeCountNotificationHelper_Factory(contextProvider);
  }
}
