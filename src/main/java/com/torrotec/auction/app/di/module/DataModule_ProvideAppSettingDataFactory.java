/*
 * Produces AppSettingData by pulling an AppSettingService from its provider and handing it to
 * DataModule.provideAppSettingData. The service is resolved on each get, so whether the same
 * service instance is reused depends on the provider passed to create, for example a
 * DoubleCheck-wrapped one.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.api.service.AppSettingService;
import com.torrotec.auction.data.AppSettingData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppSettingDataFactory
        implements Factory<AppSettingData> {
    private final DataModule module;
    private final Provider<AppSettingService> appSettingServiceProvider;

    public DataModule_ProvideAppSettingDataFactory(
            DataModule module, Provider<AppSettingService> appSettingServiceProvider) {
        this.module = module;
        this.appSettingServiceProvider = appSettingServiceProvider;
    }

    @Override
    public AppSettingData get() {
        // Null results are rejected with NullPointerException; the factory keeps no instance of
        // its own.
        return Preconditions.checkNotNull(
                module.provideAppSettingData(appSettingServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AppSettingData> create(
            DataModule module, Provider<AppSettingService> appSettingServiceProvider) {
        return new DataModule_ProvideAppSettingDataFactory(
                module,
                appSettingServiceProvider
        );
    }
}
