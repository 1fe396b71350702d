package com.torrotec.auction.data

/**
 * User values and switches exposed as plain read-write properties. userId is held as a String.
 */
interface PreferenceHelper {

    var userId: String
    var username: String
    var uid: String
    var notification: Boolean
    var fingerprint: Boolean
    var userLogin: Boolean
    var phoneNumber: String
    var appIsStop: Boolean
    var playerId: String
}
