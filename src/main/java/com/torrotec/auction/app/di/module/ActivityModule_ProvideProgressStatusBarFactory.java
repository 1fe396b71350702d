/*
 * Supplies ProgressBarDialog objects by fetching an AppCompatActivity from its provider and
 * passing it to ActivityModule.provideProgressStatusBar. The activity provider is consulted only
 * when a dialog is requested, not when the factory is constructed.
 */
package com.torrotec.auction.app.di.module;

import android.support.v7.app.AppCompatActivity;

import com.torrotec.auction.util.ui.dialog.ProgressBarDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideProgressStatusBarFactory
        implements Factory<ProgressBarDialog> {
    private final ActivityModule module;
    private final Provider<AppCompatActivity> activityProvider;

    public ActivityModule_ProvideProgressStatusBarFactory(
            ActivityModule module, Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public ProgressBarDialog get() {
        // Each call fetches the activity and asks the module again, so nothing is cached here; a
        // null dialog fails fast with NullPointerException.
        return Preconditions.checkNotNull(
                module.provideProgressStatusBar(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<ProgressBarDialog> create(
            ActivityModule module, Provider<AppCompatActivity> activityProvider) {
        return new ActivityModule_ProvideProgressStatusBarFactory(module, activityProvider);
    }
}
