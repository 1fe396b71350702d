/*
 * Pairs a user id with a player id; playerId starts as "NOPLAYERID" instead of null.
 */
package com.torrotec.auction.entity.request

import com.google.gson.annotations.SerializedName

class NotificationRequest {
    @SerializedName("userId")
    var userId = 0
    @SerializedName("playerId")
    var playerId = "NOPLAYERID"
}
