package com.torrotec.auction.app.di.module;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's activity on every get(). The component wraps this factory to keep one
 * instance per component.
 */
public final class ActivityModule_ProvideActivityFactory
        implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityModule_ProvideActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return Preconditions.checkNotNull(
                module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AppCompatActivity> create(ActivityModule module) {
        return new ActivityModule_ProvideActivityFactory(module);
    }
}
