/*
 * Gson-mapped profile edit request carrying user details, status and a list of roles. Unset text
 * fields stay null, and id defaults to 0 and status to false. Those defaults are still written,
 * because Kotlin primitives are never null.
 */
package com.torrotec.auction.entity.request

import com.google.gson.annotations.SerializedName

class EditInfoRequest  {

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("registerDate")
    var registerDate: String? = null

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("uid")
    var uid: String? = null

    /**
     * Null means no roles were given; each Roles entry pairs a numeric id with a role name.
     */
    @SerializedName("roles")
    var roles : List<Roles>? = null

    class Roles{

        @SerializedName("id")
        var id : Int = 0

        @SerializedName("role")
        var role : String? = null
    }
}
