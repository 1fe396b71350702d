/*
 * Supplies CategoryData through DataModule.provideCategoryData; the application component caches
 * it via DoubleCheck, so this factory itself holds no instance.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.CategoryData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCategoryDataFactory
        implements Factory<CategoryData> {
    private final DataModule module;

    public DataModule_ProvideCategoryDataFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public CategoryData get() {
        // A null from the module fails here with NullPointerException rather than propagating.
        return Preconditions.checkNotNull(
                module.provideCategoryData(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<CategoryData> create(DataModule module) {
        return new DataModule_ProvideCategoryDataFactory(module);
    }
}
