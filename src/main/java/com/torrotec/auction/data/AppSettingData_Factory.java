/*
 * Dagger factory for AppSettingData. It keeps the service provider and asks it for an
 * AppSettingService only when get() runs.
 */
package com.torrotec.auction.data;

import com.torrotec.auction.api.service.AppSettingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingData_Factory implements Factory<AppSettingData> {
  private final Provider<AppSettingService> appSettingServiceProvider;

  public AppSettingData_Factory(Provider<AppSettingService> appSettingServiceProvider) {
    this.appSettingServiceProvider = appSettingServiceProvider;
  }

  @Override
  public AppSettingData get() {
    // Nothing is cached here: each call builds a new AppSettingData and asks the provider again.
    return new AppSettingData(appSettingServiceProvider.get());
  }

  public static Factory<AppSettingData> create(
      Provider<AppSettingService> appSettingServiceProvider) {
    return new AppSettingData_Factory(appSettingServiceProvider);
  }
}
