/*
 * Builds NotificationInteractor objects for Dagger: each get call asks the stored provider for a
 * NotificationData and passes it to a new interactor's constructor, so every request yields a
 * fresh interactor.
 */
package com.torrotec.auction.ui.notification.mvp;

import com.torrotec.auction.data.NotificationData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
  private final Provider<NotificationData> notificationDataProvider;

  public NotificationInteractor_Factory(Provider<NotificationData> notificationDataProvider) {  
    this.notificationDataProvider = notificationDataProvider;
  }

  @Override
  public NotificationInteractor get() {  
    return new NotificationInteractor(notificationDataProvider.get());
  }

  public static Factory<NotificationInteractor> create(Provider<NotificationData> notificationDataProvider) {  
    return new NotificationInteractor_Factory(notificationDataProvider);
  }
}
