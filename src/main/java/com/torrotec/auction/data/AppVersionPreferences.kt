/*
 * Stores and reads one "current version" string in its own preferences file, kept apart from the
 * user preferences.
 */
package com.torrotec.auction.data

import android.content.Context
import android.content.SharedPreferences

import com.torrotec.auction.app.di.qualifier.ApplicationContext

import javax.inject.Inject

class AppVersionPreferences @Inject constructor(@ApplicationContext var context: Context) {

    companion object {
        const val APP_VERSION_PREFERENCES: String = "app-version-pref"
        const val APP_CURRENT_VERSION: String = "APP_CURRENT_VERSION"
    }


    /**
     * Looked up on every call instead of cached; Android returns the same instance for the same
     * file name within a process.
     */
    fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(APP_VERSION_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun addCurrentVersion(currentVersion: String) {
        val editor = getPreferences().edit()
        editor.putString(APP_CURRENT_VERSION, currentVersion)
        // commit() writes synchronously, so the version is on disk when this method returns.
        editor.commit()
    }

    fun getCurrentVersion(): String? {
        // Null until addCurrentVersion has run once.
        return getPreferences().getString(APP_CURRENT_VERSION, null)
    }

}
