/*
 * Gson fills these fields from a JSON reply by key, and keys it lacks keep their defaults.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class HomeAuctionResponse {

    @SerializedName("status")
    var status : Boolean = false

    @SerializedName("data")
    var homeAuctionList: List<HomeAuction>? = null

    @SerializedName("paging")
    var paging: HomePaging? = null


}
