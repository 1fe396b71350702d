/*
 * Gson model of a paged reply with status, a "data" list and paging; status stays true if the JSON
 * omits it.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class ActivingProductRespone {

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("data")
    var activingProdructList: List<ActivingProduct>? = null

    @SerializedName("paging")
    var paging: Paging? = null
}
