/*
 * Gson model of one auction, used by AuctionDetailResponse, AuctionResponse and HomeAuction. Each
 * field has a default, so keys the JSON omits keep that value.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class Auction {
    @SerializedName("auctionType")
    var auctionType: String? = null

    @SerializedName("buyPrice")
    var buyPrice: Double = 0.0

    /**
     * category starts as an empty Category, so reading it needs no null check unless the JSON sets
     * it to null.
     */
    @SerializedName("category")
    var category: Category = Category()

    @SerializedName("createDate")
    var createDate: String? = null

    @SerializedName("currentPrice")
    var currentPrice: Double = 0.0

    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("incrementPrice")
    var incrementPrice: Double = 0.0

    @SerializedName("productName")
    var productName: String? = "No name"

    @SerializedName("status")
    var status: String? = null

    @SerializedName("endDate")
    var endDate: String? = "11/222/3333"

    @SerializedName("startPrice")
    var startPrice: Double = 0.0

    @SerializedName("startDate")
    var startDate: String? = null

    /**
     * imagePath starts as an empty list when the JSON has no such key.
     */
    @SerializedName("imagePath")
    var imagePath: List<String>? = ArrayList()

    @SerializedName("user")
    var user: String? = null

    @SerializedName("totalBid")
    var totalBid: Int = 0

    @SerializedName("currentBid")
    var currentBid: Double = 0.0

    /**
     * Lists the fields in its own order, not declaration order. category prints with the default
     * Object toString, because Category does not override it.
     */
    override fun toString(): String {
        return "Auction(id=$id, productName=$productName, description=$description, category=$category, auctionType=$auctionType, startPrice=$startPrice, buyPrice=$buyPrice, incrementPrice=$incrementPrice, currentPrice=$currentPrice, startDate=$startDate, endDate=$endDate, status=$status, user=$user, createDate=$createDate, imagePath=$imagePath, totalBid=$totalBid, currentBid=$currentBid)"
    }

}
