/*
 * Gson model of one bid, with its amount, date and bidding User, and the "ic_auction" value held
 * as a plain string.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class Bidder {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("bidPrice")
    var bidPrice: Double = 0.0
    @SerializedName("bidDate")
    var bidDate: String? = null
    @SerializedName("lostPrice")
    var lostPrice: Int = 0

    @SerializedName("user")
    var user: User? = null

    @SerializedName("ic_auction")
    var auction: String? = null
}
