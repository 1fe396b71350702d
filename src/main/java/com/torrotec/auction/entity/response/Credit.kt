package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Whole units: a credit of 25 prints as "25".
 */
class Credit {

    @SerializedName("credit")
    var credit: Int = 0
}
