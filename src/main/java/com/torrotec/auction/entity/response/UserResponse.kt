package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * GET /api/v1/users/{id} answers {"data":{user}}; user stays null when "data" is absent.
 */
class UserResponse {

    @SerializedName("data")
    var user: User? = null
}
