package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class SignUpResponse {

    @SerializedName("status")
    var status: Boolean = false

    /**
     * Null when "data" is absent; callers read it only when status is true.
     */
    @SerializedName("data")
    var data: Data? = null

    /**
     * The id is given by the server; phone and uid echo the request.
     */
    class Data {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("uid")
        var uid: String? = null
    }
}
