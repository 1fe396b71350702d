package com.torrotec.auction.data

/**
 * User values and switches exposed as get and set functions. userId is held as a String.
 */
interface PreferenceHelper {

    fun getUserId(): String
    fun setUserId(userId: String)
    fun getUsername(): String
    fun setUsername(username: String)
    fun getUid(): String
    fun setUid(uid: String)
    fun getNotification(): Boolean
    fun setNotification(notification: Boolean)
    fun getFingerprint(): Boolean
    fun setFingerprint(fingerprint: Boolean)
    fun getUserLogin(): Boolean
    fun setUserLogin(userLogin: Boolean)
    fun getPhoneNumber(): String
    fun setPhoneNumber(phoneNumber: String)
    fun getAppIsStop(): Boolean
    fun setAppIsStop(appIsStop: Boolean)
    fun getPlayerId(): String
    fun setPlayerId(playerId: String)
}
