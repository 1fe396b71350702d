/*
 * Builds a MainInteractor from the AppSettingData supplied by the stored provider. The get method
 * constructs a new interactor each time it is called.
 */
package com.torrotec.auction.ui.main.mvp;

import com.torrotec.auction.data.AppSettingData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInteractor_Factory implements Factory<MainInteractor> {
  private final Provider<AppSettingData> appSettingDataProvider;

  public MainInteractor_Factory(Provider<AppSettingData> appSettingDataProvider) {
    this.appSettingDataProvider = appSettingDataProvider;
  }

  @Override
  public MainInteractor get() {
    // Nothing is fetched from the provider until get runs; create and the constructor only store
    // the provider.
    return new MainInteractor(appSettingDataProvider.get());
  }

  public static Factory<MainInteractor> create(Provider<AppSettingData> appSettingDataProvider) {
    return new MainInteractor_Factory(appSettingDataProvider);
  }
}
