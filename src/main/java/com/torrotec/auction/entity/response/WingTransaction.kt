package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class WingTransaction {

    /**
     * "us" for dollars; any other value is shown as riel.
     */
    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("code")
    var code: String? = null

    /**
     * Epoch milliseconds as a digit string.
     */
    @SerializedName("wingtopupdate")
    var wingtopupdate: String? = null

    @SerializedName("status")
    var status: String? = null
}
