/*
 * Gson model of the category tree. Data entries hold their Children as a list, while each Children
 * holds children only as a string, so the parsed tree goes two levels deep.
 */
package com.torrotec.auction.entity.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName

class CategoryResponse() {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var data: List<Data>? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Reads message first and then the status byte, so the Parcel must hold them in that order.
     * Any nonzero byte means true, and data stays null.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        status = parcel.readByte() != 0.toByte()
    }

    class Data {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("categoryName")
        var categoryName: String? = null

        @SerializedName("parentId")
        var parentId: String? = null

        @SerializedName("children")
        var children: List<Children>? = null

        @SerializedName("count")
        var count: Int = 0

    }

    class Children {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("categoryName")
        var categoryName: String? = null

        @SerializedName("parentId")
        var parentId: String? = null

        @SerializedName("children")
        var children: String? = null

        @SerializedName("count")
        var count: Int = 0
    }
}
