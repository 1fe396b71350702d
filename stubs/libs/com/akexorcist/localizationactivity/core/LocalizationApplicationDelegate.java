/*
 * Stand-in for the unserved library LocalizationActivity (com.akexorcist.localizationactivity):
 * LocalizationApplicationDelegate, which gives the Application a base context in the chosen
 * language (see LanguageSetting). A language chosen later reaches activities at once; the
 * application's own resources follow it from the next process start.
 */
package com.akexorcist.localizationactivity.core;

import android.app.Application;
import android.content.Context;

public class LocalizationApplicationDelegate {
    private final Application application;

    public LocalizationApplicationDelegate(Application application) {
        this.application = application;
    }

    /** Wraps the application's base context in the stored language. */
    public Context attachBaseContext(Context base) {
        return LanguageSetting.wrap(base, LanguageSetting.getLanguage(base));
    }

    /**
     * A system configuration change resets the JVM default locale to the device's; put the chosen
     * language back. The wrapped resources keep their locale by themselves.
     */
    public void onConfigurationChanged(Context context) {
        LanguageSetting.applyDefault(LanguageSetting.getLanguage(context));
    }

    /** The application context wrapped in the stored language (a new context, not the Application). */
    public Context getApplicationContext(Context applicationContext) {
        return LanguageSetting.wrap(applicationContext, LanguageSetting.getLanguage(applicationContext));
    }
}
