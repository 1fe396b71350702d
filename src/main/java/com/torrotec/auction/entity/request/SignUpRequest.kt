/*
 * Gson-mapped sign-up request with the same user and role fields as EditInfoRequest plus
 * signupFrom. Text fields default to null, id to 0 and status to false.
 */
package com.torrotec.auction.entity.request

import com.google.gson.annotations.SerializedName

class SignUpRequest {
    @SerializedName("email")
    var email: String? = null
    /**
     * firstname, lastname and registerdate differ in case from their JSON keys, so these
     * annotations set the names that are sent.
     */
    @SerializedName("firstName")
    var firstname: String? = null
    @SerializedName("gender")
    var gender: String? = null
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("lastName")
    var lastname: String? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("registerDate")
    var registerdate: String? = null
    @SerializedName("roles")
    var roles : List<Roles>? = null
    /**
     * Appears only in this request, not in EditInfoRequest.
     */
    @SerializedName("signupFrom")
    var signupFrom: String? = null
    @SerializedName("status")
    var status: Boolean = false
    @SerializedName("uid")
    var uid: String? = null

    class Roles{

        @SerializedName("id")
        var id : Int = 0

        @SerializedName("role")
        var role : String? = null
    }
}
