/*
 * One provider supplies the fragment's only injected field. Each injectMembers call takes a fresh
 * get() from it and writes the result straight into the field. The static create method and the
 * constructor build the same injector.
 */
package com.torrotec.auction.ui.login.fingerprintFragement;

import com.torrotec.auction.data.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes sharedPreference straight into FingerprintAuthenticationDialogFragment, so that field must keep this name and remain
 * non-private for the assignment to compile.
 */
public final class FingerprintAuthenticationDialogFragment_MembersInjector implements MembersInjector<FingerprintAuthenticationDialogFragment> {
  private final Provider<AppPreferenceHelper> sharedPreferenceProvider;

  public FingerprintAuthenticationDialogFragment_MembersInjector(Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<FingerprintAuthenticationDialogFragment> create(
      Provider<AppPreferenceHelper> sharedPreferenceProvider) {
    return new FingerprintAuthenticationDialogFragment_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthenticationDialogFragment instance) {
    if (instance == null) {
      // The exception comes before the provider is touched, so a null fragment consumes no
      // provided instance.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any value the field already holds.
    instance.sharedPreference = sharedPreferenceProvider.get();
  }
}
