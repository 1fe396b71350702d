/*
 * Gson-mapped body for sending feedback, with each property written under the key in its
 * @SerializedName; text fields start null and userId starts at 0.
 */
package com.torrotec.auction.entity.form

import com.google.gson.annotations.SerializedName

class FeedbackForm(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("userId")
    var userId: Int = 0
) {
    /**
     * Prints every field, phone and email included, so logging this object exposes contact
     * details.
     */
    override fun toString(): String {
        return "FeedbackForm(email=$email, message=$message, name=$name, phone=$phone, userId=$userId)"
    }
}
