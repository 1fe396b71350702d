/*
 * Supplies NotificationPresenter objects: get fetches a NotificationInteractor from the held
 * provider at call time and constructs a new presenter around it, so every get yields a distinct
 * presenter, while create only wraps a provider without fetching.
 */
package com.torrotec.auction.ui.notification.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<NotificationInteractor> notificationInteractorProvider;

  public NotificationPresenter_Factory(Provider<NotificationInteractor> notificationInteractorProvider) {  
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  @Override
  public NotificationPresenter get() {  
    return new NotificationPresenter(notificationInteractorProvider.get());
  }

  public static Factory<NotificationPresenter> create(Provider<NotificationInteractor> notificationInteractorProvider) {  
    return new NotificationPresenter_Factory(notificationInteractorProvider);
  }
}
