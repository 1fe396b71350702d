/*
 * Gson model of a reply that carries a status flag, a message and Data holding a user's account
 * fields and a Roles list.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class EditInfoResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Data's own status is separate from the outer reply status; both default to false when the
     * key is missing.
     */
    class Data {
        @SerializedName("roles")
        var roles: List<Roles>? = null

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("uid")
        var uid: String? = null

        @SerializedName("gender")
        var gender: String? = null

        @SerializedName("firstName")
        var firstName: String? = null

        @SerializedName("lastName")
        var lastName: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("status")
        var status: Boolean = false

        @SerializedName("registerDate")
        var registerDate: String? = null
    }
    /**
     * Roles is nested but not inner, so Gson builds it without a Data or outer instance. Each
     * entry pairs an id with role and authority strings.
     */
    class Roles {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("role")
        var role: String? = null

        @SerializedName("authority")
        var authority: String? = null
    }
}
