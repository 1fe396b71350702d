/*
 * Builds an EndingSoonInteractor on demand. The AllAuctionData provider is stored at creation, and
 * each get call asks it for a value and passes that value into a new interactor.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon.mvp;

import com.torrotec.auction.data.AllAuctionData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndingSoonInteractor_Factory implements Factory<EndingSoonInteractor> {
  private final Provider<AllAuctionData> allAuctionDataProvider;

  public EndingSoonInteractor_Factory(Provider<AllAuctionData> allAuctionDataProvider) {
    this.allAuctionDataProvider = allAuctionDataProvider;
  }

  @Override
  public EndingSoonInteractor get() {
    // A new interactor is constructed on every call, even if the provider returns the same
    // AllAuctionData each time.
    return new EndingSoonInteractor(allAuctionDataProvider.get());
  }

  public static Factory<EndingSoonInteractor> create(
      Provider<AllAuctionData> allAuctionDataProvider) {
    return new EndingSoonInteractor_Factory(allAuctionDataProvider);
  }
}
