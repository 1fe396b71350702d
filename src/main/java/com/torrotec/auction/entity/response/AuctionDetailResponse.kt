/*
 * Gson model wrapping one Auction under "data"; status starts false and auction starts as an empty
 * Auction.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class AuctionDetailResponse {

    @SerializedName("data")
    var auction: Auction = Auction()

    @SerializedName("status")
    var status: Boolean = false
}
