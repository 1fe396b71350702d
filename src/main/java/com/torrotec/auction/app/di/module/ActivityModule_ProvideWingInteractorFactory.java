/*
 * Supplies WingInteractor objects, delegating every get to ActivityModule.provideWingInteractor
 * without caching.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.ui.wingTopup.mvp.WingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideWingInteractorFactory implements Factory<WingInteractor> {
    private final ActivityModule module;

    public ActivityModule_ProvideWingInteractorFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public WingInteractor get() {
        // A null return from the module is turned into a NullPointerException with this message
        // instead of reaching callers.
        return Preconditions.checkNotNull(module.provideWingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WingInteractor> create(ActivityModule module) {
        return new ActivityModule_ProvideWingInteractorFactory(module);
    }
}
