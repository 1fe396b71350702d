package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * The server clock in epoch milliseconds; 0 when the key is missing.
 */
class ServerTimeResponse {

    @SerializedName("time")
    var time: Long = 0
}
