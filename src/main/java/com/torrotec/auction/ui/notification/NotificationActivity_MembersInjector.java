/*
 * Fills the two injectable fields of a NotificationActivity from a pair of Dagger providers. The
 * static create method and the public constructor only capture the providers, and nothing is
 * fetched until injectMembers runs. That method first rejects a null target, then pulls the
 * presenter and the preference helper in that order and assigns each straight onto the activity.
 */
package com.torrotec.auction.ui.notification;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.ui.notification.mvp.NotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationPresenter> notificationPresenterProvider;

  private final Provider<AppPreferenceHelper> userPreferenceProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationPresenter> notificationPresenterProvider, 
      Provider<AppPreferenceHelper> userPreferenceProvider) {
    this.notificationPresenterProvider = notificationPresenterProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationPresenter> notificationPresenterProvider, 
      Provider<AppPreferenceHelper> userPreferenceProvider) {
    return new NotificationActivity_MembersInjector(notificationPresenterProvider, userPreferenceProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must stay non-private in the activity.
    instance.notificationPresenter = notificationPresenterProvider.get();
    instance.userPreference = userPreferenceProvider.get();
  }
}
