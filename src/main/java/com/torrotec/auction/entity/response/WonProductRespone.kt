/*
 * Gson model of a paged response: the "data" array fills wonProductList, with paging and a status
 * flag defaulting to false.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class WonProductRespone {
    @SerializedName("paging")
    var paging: Paging? = null

    @SerializedName("data")
    var wonProductList: List<WonProduct>? = null

    @SerializedName("status")
    var status: Boolean = false
}
