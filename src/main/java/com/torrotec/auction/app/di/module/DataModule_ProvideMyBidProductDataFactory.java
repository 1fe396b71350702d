/*
 * Supplies MyBidProductData via DataModule.provideMyBidProductData; caching happens only in the
 * application component's DoubleCheck wrapper, not here.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.MyBidProductData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMyBidProductDataFactory
        implements Factory<MyBidProductData> {
    private final DataModule module;

    public DataModule_ProvideMyBidProductDataFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public MyBidProductData get() {
        // Invokes the module on every get and throws NullPointerException if it returns null.
        return Preconditions.checkNotNull(
                module.provideMyBidProductData(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<MyBidProductData> create(DataModule module) {
        return new DataModule_ProvideMyBidProductDataFactory(module);
    }
}
