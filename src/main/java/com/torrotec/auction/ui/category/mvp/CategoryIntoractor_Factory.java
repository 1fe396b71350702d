/*
 * Dagger factory for CategoryIntoractor. Each get() pulls a CategoryData from its provider at that
 * moment and passes it to a new interactor, with no caching here.
 */
package com.torrotec.auction.ui.category.mvp;

import com.torrotec.auction.data.CategoryData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryIntoractor_Factory implements Factory<CategoryIntoractor> {
  private final Provider<CategoryData> categoryDataProvider;

  public CategoryIntoractor_Factory(Provider<CategoryData> categoryDataProvider) {
    this.categoryDataProvider = categoryDataProvider;
  }

  @Override
  public CategoryIntoractor get() {
    return new CategoryIntoractor(categoryDataProvider.get());
  }

  public static Factory<CategoryIntoractor> create(Provider<CategoryData> categoryDataProvider) {
    return new CategoryIntoractor_Factory(categoryDataProvider);
  }
}
