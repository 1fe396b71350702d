/*
 * Builds a WonProductInteractor on demand. The MyBidProductData provider is stored at creation,
 * and each get call asks it for a value and passes that value into a new interactor.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp;

import com.torrotec.auction.data.MyBidProductData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WonProductInteractor_Factory implements Factory<WonProductInteractor> {
  private final Provider<MyBidProductData> myBidProductDataProvider;

  public WonProductInteractor_Factory(Provider<MyBidProductData> myBidProductDataProvider) {
    this.myBidProductDataProvider = myBidProductDataProvider;
  }

  @Override
  public WonProductInteractor get() {
    // A new interactor is constructed on every call, even if the provider hands back the same
    // MyBidProductData each time.
    return new WonProductInteractor(myBidProductDataProvider.get());
  }

  public static Factory<WonProductInteractor> create(
      Provider<MyBidProductData> myBidProductDataProvider) {
    return new WonProductInteractor_Factory(myBidProductDataProvider);
  }
}
