/*
 * Supplies ImplicitIntentHelper objects by delegating each get call to
 * ActivityModule.provideImplicitIntentHelper, holding only the module reference.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.util.ui.component.event.ImplicitIntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideImplicitIntentHelperFactory
        implements Factory<ImplicitIntentHelper> {
    private final ActivityModule module;

    public ActivityModule_ProvideImplicitIntentHelperFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public ImplicitIntentHelper get() {
        // Calls the module afresh on every get with no caching; a null result becomes a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideImplicitIntentHelper(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<ImplicitIntentHelper> create(ActivityModule module) {
        return new ActivityModule_ProvideImplicitIntentHelperFactory(module);
    }
}
