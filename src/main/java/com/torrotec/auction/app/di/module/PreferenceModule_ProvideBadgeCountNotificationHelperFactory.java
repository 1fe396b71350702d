/*
 * Produces a BadgeCountNotificationHelper by fetching one from an injected provider and passing it
 * through PreferenceModule.provideBadgeCountNotificationHelper. Input and output share a type, so
 * the module call sits between the provider's object and the callers, and what it returns is what
 * callers receive.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.BadgeCountNotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideBadgeCountNotificationHelperFactory
        implements Factory<BadgeCountNotificationHelper> {
    private final PreferenceModule module;
    /**
     * Consulted on every get; any caching depends on the provider given to create, not on this
     * factory.
     */
    private final Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider;

    public PreferenceModule_ProvideBadgeCountNotificationHelperFactory(
            PreferenceModule module,
            Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider) {
        this.module = module;
        this.badgeCountNotificationHelperProvider = badgeCountNotificationHelperProvider;
    }

    @Override
    public BadgeCountNotificationHelper get() {
        // The module's return value, not the provider's object, is what callers get; a null result
        // throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideBadgeCountNotificationHelper(badgeCountNotificationHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<BadgeCountNotificationHelper> create(
            PreferenceModule module,
            Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider) {
        return new PreferenceModule_ProvideBadgeCountNotificationHelperFactory(
                module,
                badgeCountNotificationHelperProvider
        );
    }
}
