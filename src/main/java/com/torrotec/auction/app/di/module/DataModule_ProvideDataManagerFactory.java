/*
 * Gives the AllAuctionData from DataModule.provideDataManager(), asking the module again on every
 * get(); a null result throws a NullPointerException with the message below.
 */
package com.torrotec.auction.app.di.module;

import com.torrotec.auction.data.AllAuctionData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDataManagerFactory
        implements Factory<AllAuctionData> {
    private final DataModule module;

    public DataModule_ProvideDataManagerFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public AllAuctionData get() {
        return Preconditions.checkNotNull(
                module.provideDataManager(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Does the same as the constructor, but hands back the Factory interface.
     */
    public static Factory<AllAuctionData> create(DataModule module) {
        return new DataModule_ProvideDataManagerFactory(module);
    }
}
