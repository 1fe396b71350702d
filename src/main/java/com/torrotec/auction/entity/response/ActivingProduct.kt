package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and missing JSON keys keep
 * these defaults.
 */
data class ActivingProduct(

        @SerializedName("auction")
        var auction: Auction? = null,

        @SerializedName("bidPrice")
        var bidPrice: Double = 0.0

) {

        /**
         * Only the fields the active-bid list shows are mapped. currentPrice is a var so live bids
         * can update it.
         */
        data class Auction(
                @SerializedName("id")
                var id: Int = 0,

                @SerializedName("productName")
                var productName: String? = null,

                @SerializedName("currentPrice")
                var currentPrice: Double = 0.0,

                @SerializedName("endDate")
                var endDate: String? = null,

                @SerializedName("imagePath")
                var imagePath: List<String>? = null
        )
}
