/*
 * Models a login reply that Gson reads from JSON, with a status flag, an optional message and a
 * nested Data record of the user's profile. Keys absent from the JSON leave strings null and flags
 * false.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class LoginResponse {

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Data stays null when the reply has no data key, so callers must check it before reading
     * profile fields.
     */
    class Data {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("firstName")
        var firstname: String? = null

        @SerializedName("lastName")
        var lastname: String? = null

        @SerializedName("uid")
        var uid: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("gender")
        var gender: String? = null

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("roles")
        var roles: String? = null

        @SerializedName("status")
        var status: Boolean = false

        @SerializedName("registerDate")
        var registerdate: String? = null
    }
}
