/*
 * Builds a WinnerListInteractor on demand. The AllAuctionData provider is kept from creation, and
 * each get call asks it for a value and hands that value to a new interactor.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist.mvp;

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
    // A new interactor is made on every call, whether or not the provider returns the same
    // AllAuctionData each time.
    return new WinnerListInteractor(allAuctionDataProvider.get());
  }

  public static Factory<WinnerListInteractor> create(
      Provider<AllAuctionData> allAuctionDataProvider) {
    return new WinnerListInteractor_Factory(allAuctionDataProvider);
  }
}
