/*
 * Gson model of the bidder list; the private setters make both fields read-only to other code.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class BidderResponse {

    @SerializedName("status")
    var status: Boolean = false
        private set

    @SerializedName("data")
    var bidderList: List<Bidder>? = null
        private set

}
