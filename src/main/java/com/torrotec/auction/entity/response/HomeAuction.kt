/*
 * Gson model pairing a Category with its auctions; auctions stays an empty list if the key is
 * missing.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class HomeAuction {

    @SerializedName("category")
    var category: Category? = null

    @SerializedName("auctions")
    var auctions: List<Auction> = ArrayList()
}
