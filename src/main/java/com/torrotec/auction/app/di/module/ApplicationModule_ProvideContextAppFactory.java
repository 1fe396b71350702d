package com.torrotec.auction.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application as a Context on every get(). The component wraps this factory to keep
 * a single instance.
 */
public final class ApplicationModule_ProvideContextAppFactory
        implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideContextAppFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideContextApp(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextAppFactory(module);
    }
}
