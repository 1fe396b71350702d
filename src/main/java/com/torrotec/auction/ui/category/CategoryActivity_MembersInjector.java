/*
 * Injects an existing CategoryActivity. The component passes the activity to injectMembers, which
 * takes one value from each provider and assigns it straight to the activity's fields. The
 * constructor and create only store the providers, so nothing is resolved until injection.
 */
package com.torrotec.auction.ui.category;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.ui.category.mvp.CategoryPresentor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the preference and presenter fields of a CategoryActivity. create takes the preferences
 * first, then the presenter.
 */
public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  private final Provider<CategoryPresentor> categoryPresentorProvider;

  public CategoryActivity_MembersInjector(
      Provider<AppPreferenceHelper> sharedPreferenceProvider,
      Provider<CategoryPresentor> categoryPresentorProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.categoryPresentorProvider = categoryPresentorProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider,
      Provider<CategoryPresentor> categoryPresentorProvider) {
    return new CategoryActivity_MembersInjector(sharedPreferenceProvider, categoryPresentorProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // A null activity throws before either provider is asked, so no fields are touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so both must stay non-private with these names. The
    // preference helper is fetched before the presenter.
    instance.sharedPreference = sharedPreferenceProvider.get();
    instance.categoryPresentor = categoryPresentorProvider.get();
  }
}
