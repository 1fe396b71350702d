/*
 * Supplies WinnerListInteractor objects to Dagger, and waits until get() runs to fetch the
 * AllAuctionData they need.
 */
package com.torrotec.auction.ui.winnerList.mvp;

import com.torrotec.auction.data.AllAuctionData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinnerListInteractor_Factory implements Factory<WinnerListInteractor> {
  private final Provider<AllAuctionData> allAuctionDataProvider;

  public WinnerListInteractor_Factory(Provider<AllAuctionData> allAuctionDataProvider) {
    this.allAuctionDataProvider = allAuctionDataProvider;
  }

  @Override
  public WinnerListInteractor get() {
    // Each call builds a new interactor and asks the provider again, so whether the AllAuctionData
    // is shared depends on how that provider is scoped.
    return new WinnerListInteractor(allAuctionDataProvider.get());
  }

  public static Factory<WinnerListInteractor> create(Provider<AllAuctionData> allAuctionDataProvider) {
    return new WinnerListInteractor_Factory(allAuctionDataProvider);
  }
}
