/*
 * Supplies NotificationData through DataModule.provideNotification, with the application component
 * adding single-instance caching on top.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.NotificationData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideNotificationFactory
        implements Factory<NotificationData> {
    private final DataModule module;

    public DataModule_ProvideNotificationFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public NotificationData get() {
        // No caching here: each get calls the module, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideNotification(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<NotificationData> create(DataModule module) {
        return new DataModule_ProvideNotificationFactory(module);
    }
}
