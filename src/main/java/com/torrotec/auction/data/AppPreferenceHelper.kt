/*
 * Keeps the signed-in user's identity fields and a few on/off settings in one private
 * SharedPreferences file, as the PreferenceHelper implementation. Each setter writes one key
 * through a single shared Editor and applies it. Each getter reads the same key straight from the
 * preferences and falls back to a fixed default when the key was never written. No call order is
 * required, but a getter called before its setter returns that default.
 */
package com.torrotec.auction.data

import android.content.Context
import android.content.SharedPreferences

import com.torrotec.auction.app.di.qualifier.ApplicationContext

import javax.inject.Inject

class AppPreferenceHelper @Inject
constructor(@ApplicationContext context: Context) : PreferenceHelper {
    private val USER_PREPERENCE = "user_preference"
    private val USER_ID = "user_id"
    private val USER_PLAYERID = "player_id"
    private val USER_NAME = "user_name"
    private val USER_PHONE = "user_phone"
    private val USER_UID = "user_uid"
    private val USER_FINGERPRINT = "user_fingerprint"
    private val USER_NOTIFICATION = "user_notification"
    private val USER_ISLOGIN = "user_islogin"
    private val APP_STOP = "app_stop"

    private val sharedPreference: SharedPreferences
    // Created once in init and reused by every setter. apply() updates the in-memory map at once,
    // so a getter called right after a setter already sees the new value, while the disk write
    // happens in the background.
    private val editor: SharedPreferences.Editor

    init {
        sharedPreference = context.getSharedPreferences(USER_PREPERENCE, Context.MODE_PRIVATE)
        editor = sharedPreference.edit()
    }

    override fun setUserId(id: String) {
        editor.putString(USER_ID, id)
        editor.apply()
    }

    // Returns "-1" when no id has been stored, so a stored "-1" and an unset id look the same to
    // callers.
    override fun getUserId(): String =  sharedPreference.getString(USER_ID, "-1")

    override fun setPlayerId(playerId: String) {
        editor.putString(USER_PLAYERID, playerId)
        editor.apply()
    }

    override fun getPlayerId(): String {
        // Falls back to the literal "NOPLAYERID" rather than a numeric marker like the other id
        // getters.
        return sharedPreference.getString(USER_PLAYERID, "NOPLAYERID")
    }

    override fun setPhoneNumber(phone: String) {
        editor.putString(USER_PHONE, phone)
        editor.apply()
    }

    override fun getPhoneNumber(): String  = sharedPreference.getString(USER_PHONE, "-1")

    override fun setUid(uid: String) {
        editor.putString(USER_UID, uid)
        editor.apply()
    }

    // The default here is "0", unlike the "-1" used by getUserId and getPhoneNumber.
    override fun getUid(): String = sharedPreference.getString(USER_UID, "0")

    override fun setUsername(userName: String) {
        editor.putString(USER_NAME, userName)
        editor.apply()
    }

    override fun getUsername(): String  = sharedPreference.getString(USER_NAME, "N/A")

    override fun setUserLogin(userLogin: Boolean) {
        editor.putBoolean(USER_ISLOGIN, userLogin)
        editor.apply()
    }

    override fun getUserLogin(): Boolean = sharedPreference.getBoolean(USER_ISLOGIN, false)

    override fun setFingerprint(fingerprint: Boolean) {
        editor.putBoolean(USER_FINGERPRINT, fingerprint)
        editor.apply()
    }

    override fun getFingerprint(): Boolean = sharedPreference.getBoolean(USER_FINGERPRINT, false)

    override fun setNotification(notification: Boolean) {
        editor.putBoolean(USER_NOTIFICATION, notification)
        editor.apply()
    }

    // This is the only boolean that defaults to true, so notifications count as enabled until
    // setNotification(false) is called.
    override fun getNotification(): Boolean  = sharedPreference.getBoolean(USER_NOTIFICATION, true)

    override fun setAppIsStop(appStop: Boolean) {
        editor.putBoolean(APP_STOP, appStop)
        editor.apply()
    }

    // Returns false until setAppIsStop has written the key.
    override fun getAppIsStop(): Boolean = sharedPreference.getBoolean(APP_STOP, false)

}
