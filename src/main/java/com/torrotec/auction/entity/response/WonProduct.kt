/*
 * Gson model of one won item, built from a nested JSON object whose keys are mapped to fields by
 * @SerializedName. Each nested class mirrors one nested JSON object: the invoice, the bid history
 * entry, an optional auction and the user. The bid history carries its own auction under a
 * separate nested type, so the same auction data can reach the model through two different paths.
 * The nested classes give every field a default, so a nested object that lacks a key keeps zero or
 * null for it.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

data class WonProduct(
    @SerializedName("invoice") var invoice: Invoice,
    @SerializedName("bidHistory") var bidhistory: Bidhistory,
    @SerializedName("auction") var auction: Auction? = null,
    @SerializedName("user") var user: User
) {
    /**
     * Leaves out the top-level auction, so the text shows invoice, bid history and user only.
     */
    override fun toString(): String {
        return "WonProduct(invoice=$invoice, bidhistory=$bidhistory, user=$user)"
    }

    data class Invoice(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("status") var status: String? = null
    )

    data class Bidhistory(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("auction") var auction: Auction? = null,
        @SerializedName("bidPrice") var bidPrice: Int = 0,
        @SerializedName("bidDate") var bidDate: String? = null
    ) {
        /**
         * A type separate from WonProduct.Auction despite identical fields, so a value of one
         * cannot be assigned to the other without copying.
         */
        data class Auction(
            @SerializedName("id") var id: Int = 0,
            @SerializedName("productName") var productName: String? = null,
            @SerializedName("currentPrice") var currentPrice: Double = 0.0,
            @SerializedName("endDate") var endDate: String? = null,
            @SerializedName("status") var status: String? = null,
            @SerializedName("imagePath") var imagePath: List<String>? = null
        )
    }

    data class User(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("user") var user: String? = null
    )

    /**
     * Filled from the top-level "auction" key; it may stay null because the constructor defaults
     * it.
     */
    data class Auction(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("productName") var productName: String? = null,
        @SerializedName("currentPrice") var currentPrice: Double = 0.0,
        @SerializedName("endDate") var endDate: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("imagePath") var imagePath: List<String>? = null
    )
}
