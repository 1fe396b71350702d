/*
 * Stand-in for the unserved library LocalizationActivity (com.akexorcist.localizationactivity):
 * an AppCompatActivity whose base context is in the chosen language (kept by LanguageSetting).
 * setLanguage stores a new language and recreates the activity; an activity resumed after the
 * language changed elsewhere recreates itself.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    /** The language this activity's resources were built with. */
    private String attachedLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        attachedLanguage = LanguageSetting.getLanguage(newBase);
        super.attachBaseContext(LanguageSetting.wrap(newBase, attachedLanguage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!LanguageSetting.getLanguage(this).equals(attachedLanguage)) {
            recreate();
        }
    }

    /** The language used until the user chooses one; a change shows from the next resume. */
    public void setDefaultLanguage(String language) {
        LanguageSetting.setDefaultLanguage(this, language);
    }

    public void setLanguage(String language) {
        if (language.equals(LanguageSetting.getLanguage(this))) return;
        onBeforeLocaleChanged();
        LanguageSetting.setLanguage(this, language);
        LanguageSetting.applyDefault(language);
        attachedLanguage = language;
        recreate();
        onAfterLocaleChanged();
    }

    public Locale getCurrentLanguage() {
        return LanguageSetting.toLocale(LanguageSetting.getLanguage(this));
    }

    public void onBeforeLocaleChanged() {
    }

    public void onAfterLocaleChanged() {
    }
}
