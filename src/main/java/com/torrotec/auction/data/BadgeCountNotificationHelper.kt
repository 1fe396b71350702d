/*
 * Keeps a persistent count of won badges in its own preferences file. Each change reads the
 * current value, writes the new one through a shared Editor and commits synchronously, so a later
 * getBadgeCount sees it.
 */
package com.torrotec.auction.data

import android.content.Context
import android.content.SharedPreferences

import com.torrotec.auction.app.di.qualifier.ApplicationContext

import javax.inject.Inject

class BadgeCountNotificationHelper @Inject
constructor(@ApplicationContext context: Context) {

    private val WON_BADGE_COUNT = "WON_BADGE_COUNT"
    private val PREFERENCES_BADGE_COUNT = "preference_badge_count"

    private val sharePreference: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {

        sharePreference = context.getSharedPreferences(PREFERENCES_BADGE_COUNT, Context.MODE_PRIVATE)
        editor = sharePreference.edit()

    }

    fun countUp() {
        val firstCountNumber = sharePreference.getInt(WON_BADGE_COUNT,0)
        // Read-then-write: a stored 4 becomes 5, and a missing key counts as 0, so the first call
        // stores 1.
        editor.putInt(WON_BADGE_COUNT,firstCountNumber+1)
        editor.commit()
    }
    fun getBadgeCount():Int{
        return sharePreference.getInt(WON_BADGE_COUNT,0)
    }
    fun countDown() {
        var countNumber =sharePreference.getInt(WON_BADGE_COUNT,0)
        // Clamps at zero: a stored 0, or any negative value, is written back as 0, while 3 becomes
        // 2.
        if(countNumber <= 0 )
            editor.putInt(WON_BADGE_COUNT,0)
        else
            editor.putInt(WON_BADGE_COUNT,countNumber-1)
        editor.commit()
    }
    fun clearCount(){
        editor.putInt(WON_BADGE_COUNT,0)
        editor.commit()
    }




}
