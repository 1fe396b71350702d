/*
 * Describes a lost bid as Gson reads it from JSON, with a nested Auction for the product's id,
 * name and image paths. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

data class LostProduct(

        @SerializedName("id")
        var id:Int = 0,

        @SerializedName("auction")
        var auction:Auction? = null,

        @SerializedName("user")
        var user:String? = null,

        @SerializedName("bidPrice")
        var bidPrice:Double = 0.0,

        @SerializedName("lostPrice")
        var lostPrice:Double = 0.0,

        @SerializedName("bidDate")
        var bidDate:String? = null

) {

        /**
         * imagePath is a list, so one auction may carry several image paths or none.
         */
        data class Auction(
                @SerializedName("id")
                var id:Int = 0,

                @SerializedName("productName")
                var productName:String? = null,

                @SerializedName("imagePath")
                var imagePath : List<String>? = null
        )

        data class User(
                @SerializedName("id")
                var id:Int = 0,

                @SerializedName("user")
                var user:String? = null
        )
}
