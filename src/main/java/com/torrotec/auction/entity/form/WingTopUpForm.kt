/*
 * Gson-mapped request for a wing top-up, where the user is nested as an object holding only an id,
 * giving JSON like "user": {"id": 5}.
 */
package com.torrotec.auction.entity.form

import com.google.gson.annotations.SerializedName

class WingTopUpForm {

    @SerializedName("amount")
    var amount = 0.0

    @SerializedName("code")
    var code: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("sender")
    var sender: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Stays null until assigned, so no user object is sent unless one is set.
     */
    @SerializedName("user")
    var user: User? = null

    class User {

        @SerializedName("id")
        var id: Int? = 0

    }

}
