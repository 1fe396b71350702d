/*
 * Gson model of a category inside Auction and HomeAuction; here children is a string, not the list
 * used in CategoryResponse.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class Category {

    @SerializedName("id")
    var id: Int = 0
    @SerializedName("categoryName")
    var categoryName: String? = null
    @SerializedName("parentId")
    var parentId: Int = 0
    @SerializedName("children")
    var children: String? = null
    @SerializedName("count")
    var count: Int = 0
}
