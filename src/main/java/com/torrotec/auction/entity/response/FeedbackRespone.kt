/*
 * Gson model holding only a status flag, which is false unless the JSON sets it.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class FeedbackRespone {

    @SerializedName("status")
    var status: Boolean = false
}
