/*
 * Dagger factory that chains providers. At get() time it fetches an interactor from
 * intoractorProvider and builds the presenter on it, so each presenter gets whatever interactor
 * that provider returns then.
 */
package com.torrotec.auction.ui.category.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryPresentor_Factory implements Factory<CategoryPresentor> {
  private final Provider<CategoryIntoractor> intoractorProvider;

  public CategoryPresentor_Factory(Provider<CategoryIntoractor> intoractorProvider) {
    this.intoractorProvider = intoractorProvider;
  }

  /**
   * Each get() builds a new presenter; its view is set later through setView.
   */
  @Override
  public CategoryPresentor get() {
    return new CategoryPresentor(intoractorProvider.get());
  }

  public static Factory<CategoryPresentor> create(
      Provider<CategoryIntoractor> intoractorProvider) {
    return new CategoryPresentor_Factory(intoractorProvider);
  }
}
