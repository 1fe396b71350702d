/*
 * Gson model of one page of Wing top-ups; the list and paging stay null when their keys are
 * absent.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class WingTransactionRespone {

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var wingTransactionList: List<WingTransaction>? = null

    @SerializedName("paging")
    var paging: Paging? = null
}
