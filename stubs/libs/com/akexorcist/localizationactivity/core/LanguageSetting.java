/*
 * Stand-in for the unserved library LocalizationActivity (com.akexorcist.localizationactivity):
 * the one shared place where the chosen language lives. The language is kept in one
 * SharedPreferences file, so the application and every activity read the same value.
 */
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LanguageSetting {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEFAULT = "default_language";

    private LanguageSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen language; before any choice, the default one, else the device's language. */
    public static String getLanguage(Context context) {
        SharedPreferences p = prefs(context);
        String language = p.getString(KEY_LANGUAGE, null);
        if (language == null) language = p.getString(KEY_DEFAULT, null);
        return language != null ? language : Locale.getDefault().getLanguage();
    }

    public static void setLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    public static void setDefaultLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_DEFAULT, language).apply();
    }

    /** "km" gives Locale("km"); "en_US" gives Locale("en", "US"). */
    public static Locale toLocale(String language) {
        String[] parts = language.split("_", 2);
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Makes the language the JVM default too, so default-locale formatting follows it. */
    public static void applyDefault(String language) {
        Locale locale = toLocale(language);
        if (!locale.equals(Locale.getDefault())) Locale.setDefault(locale);
    }

    /** A context whose resources resolve in the given language. */
    public static Context wrap(Context base, String language) {
        applyDefault(language);
        Configuration override = new Configuration();
        override.setLocale(toLocale(language));
        return base.createConfigurationContext(override);
    }
}
