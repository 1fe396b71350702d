/*
 * Exposes a PreferenceHelper built from an AppPreferenceHelper: each get obtains an
 * AppPreferenceHelper from its provider and passes it to PreferenceModule.providePreferenceHelper,
 * whose result callers receive typed as PreferenceHelper. Callers therefore depend only on the
 * PreferenceHelper type while the provider supplies the concrete argument.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.data.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidePreferenceHelperFactory
        implements Factory<PreferenceHelper> {
    private final PreferenceModule module;
    /**
     * Resolved at each get, so reuse of the helper depends on this provider rather than on the
     * factory.
     */
    private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

    public PreferenceModule_ProvidePreferenceHelperFactory(
            PreferenceModule module,
            Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
        this.module = module;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    }

    @Override
    public PreferenceHelper get() {
        // A null from the module raises NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providePreferenceHelper(appPreferenceHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PreferenceHelper> create(
            PreferenceModule module,
            Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
        return new PreferenceModule_ProvidePreferenceHelperFactory(
                module,
                appPreferenceHelperProvider
        );
    }
}
