/*
 * Supplies AppSettingService by delegating to DataModule.provideAppSettingService;
 * DaggerApplicationComponent wraps this factory in DoubleCheck so that component shares one
 * service.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.api.service.AppSettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAppSettingServiceFactory
        implements Factory<AppSettingService> {
    private final DataModule module;

    public DataModule_ProvideAppSettingServiceFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public AppSettingService get() {
        // Each get invokes the module again; a null result throws NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideAppSettingService(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AppSettingService> create(DataModule module) {
        return new DataModule_ProvideAppSettingServiceFactory(module);
    }
}
