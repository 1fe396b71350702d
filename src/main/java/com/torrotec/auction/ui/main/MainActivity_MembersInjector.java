/*
 * Fills the five injectable fields of a MainActivity from providers supplied at construction.
 * create or the constructor only stores the providers. Each later injectMembers call asks every
 * provider for a value and writes it straight into the activity's fields. Those fields therefore
 * hold nothing usable until injectMembers has run on that activity instance.
 */
package com.torrotec.auction.ui.main;

import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.data.AppVersionPreferences;
import com.torrotec.auction.data.BadgeCountNotificationHelper;
import com.torrotec.auction.ui.main.mvp.MainPresenter;
import com.torrotec.auction.util.ui.component.event.ImplicitIntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is kept for the injector's lifetime and is queried again on every injectMembers
   * call, so injecting the same activity twice asks each provider twice.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  private final Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider;

  private final Provider<AppVersionPreferences> appVersionPrefProvider;

  private final Provider<ImplicitIntentHelper> implicitIntentHelperProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<AppPreferenceHelper> sharedPreferenceProvider,
      Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider,
      Provider<AppVersionPreferences> appVersionPrefProvider,
      Provider<ImplicitIntentHelper> implicitIntentHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.badgeCountNotificationHelperProvider = badgeCountNotificationHelperProvider;
    this.appVersionPrefProvider = appVersionPrefProvider;
    this.implicitIntentHelperProvider = implicitIntentHelperProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Each parameter has a distinct
   * Provider type, so passing two of them in the wrong order fails to compile instead of wiring
   * the wrong field.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<AppPreferenceHelper> sharedPreferenceProvider,
      Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider,
      Provider<AppVersionPreferences> appVersionPrefProvider,
      Provider<ImplicitIntentHelper> implicitIntentHelperProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider,
        sharedPreferenceProvider,
        badgeCountNotificationHelperProvider,
        appVersionPrefProvider,
        implicitIntentHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If one provider throws, the fields assigned before
    // it keep their new values and the later ones stay unset.
    instance.presenter = presenterProvider.get();
    instance.sharedPreference = sharedPreferenceProvider.get();
    instance.badgeCountNotificationHelper = badgeCountNotificationHelperProvider.get();
    instance.appVersionPref = appVersionPrefProvider.get();
    instance.implicitIntentHelper = implicitIntentHelperProvider.get();
  }
}
