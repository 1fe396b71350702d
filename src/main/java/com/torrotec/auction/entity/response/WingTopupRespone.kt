package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * status stays null when the key is missing, which callers treat as a failure.
 */
class WingTopupRespone {

    @SerializedName("status")
    var status: Boolean? = null
}
