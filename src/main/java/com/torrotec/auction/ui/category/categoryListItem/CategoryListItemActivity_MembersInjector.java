/*
 * Dagger members injector for CategoryListItemActivity. The component calls injectMembers on an
 * activity that already exists. It takes one AppPreferenceHelper from the provider and stores it;
 * create and the constructor only keep the provider.
 */
package com.torrotec.auction.ui.category.categoryListItem;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes sharedPreference straight into CategoryListItemActivity, so that field must keep this name and remain
 * non-private for the assignment to compile.
 */
public final class CategoryListItemActivity_MembersInjector implements MembersInjector<CategoryListItemActivity> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public CategoryListItemActivity_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<CategoryListItemActivity> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new CategoryListItemActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(CategoryListItemActivity instance) {
    // A null activity throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether the same helper comes back depends on how the
    // provider is scoped.
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
