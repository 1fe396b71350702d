/*
 * Gson model of a paged auction list; auctionList and paging stay null when missing, and status
 * stays false.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class AuctionResponse {

    @SerializedName("data")
    var auctionList: List<Auction>? = null

    @SerializedName("paging")
    var paging: Paging? = null

    @SerializedName("status")
    var status: Boolean = false
}
