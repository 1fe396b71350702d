/*
 * Gives a ProductDetailActivity its one injected field, an AppPreferenceHelper, taken from a
 * provider that the constructor or the static create method stores. The provider is only asked for
 * a value inside injectMembers.
 */
package com.torrotec.auction.ui.productdetail;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public ProductDetailActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new ProductDetailActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // A null target fails fast with an exception before the provider is touched, so no preference
    // helper is fetched for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
