/*
 * Gson model classes for a JSON response holding a list of winner entries, their paging details
 * and a status flag. Gson matches each property to the key in its @SerializedName, so the Kotlin
 * names may differ in case from the JSON keys. Because each class has a no-argument constructor
 * with initializers, a key missing from the JSON leaves that property at its default: null, 0, 0.0
 * or false.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class WinnerListResponse() {

    /**
     * Stays null when the response has no data key, so callers must check for null before
     * iterating.
     */
    @SerializedName("data")
    var data: List<Data>? = null
    @SerializedName("paging")
    var paging: Paging? = null
    @SerializedName("status")
    var status: Boolean = false

    /**
     * Data prints its nested User and Auction with the default Object form, ClassName@hash,
     * because neither class overrides toString.
     */
    override fun toString(): String {
        return "WinnerListResponse(data=$data, paging=$paging, status=$status)"
    }


    class Data {

        @SerializedName("id")
        var id: Int = 0
        @SerializedName("auction")
        var auction: Auction? = null
        @SerializedName("user")
        var user: User? = null
        /**
         * Only this amount is a Double. The other amount fields are Int, and Gson rejects a
         * fractional JSON value such as 12.5 for an Int field instead of rounding it.
         */
        @SerializedName("bidPrice")
        var bidprice: Double = 0.0
        @SerializedName("lostPrice")
        var lostprice: Int = 0
        @SerializedName("bidDate")
        var biddate: String? = null

        override fun toString(): String {
            return "Data(id=$id, auction=$auction, user=$user, bidprice=$bidprice, lostprice=$lostprice, biddate=$biddate)"
        }

    }

    class User {

        @SerializedName("id")
        var id: Int = 0
        @SerializedName("uid")
        var uid: String? = null
        @SerializedName("firstName")
        var firstname: String? = null
        @SerializedName("lastName")
        var lastname: String? = null
        @SerializedName("gender")
        var gender: String? = null
        @SerializedName("email")
        var email: String? = null
        @SerializedName("phone")
        var phone: String? = null
        @SerializedName("registerDate")
        var registerdate: String? = null
        @SerializedName("roles")
        var roles: String? = null
        @SerializedName("status")
        var status: Boolean = false

    }

    class Auction {

        @SerializedName("id")
        var id: Int = 0
        /**
         * Unlike Data.user, this user key is read as a plain String, not as a nested User object.
         */
        @SerializedName("user")
        var user: String? = null
        @SerializedName("productName")
        var productname: String? = null
        @SerializedName("description")
        var description: String? = null
        @SerializedName("category")
        var category: String? = null
        @SerializedName("imagePath")
        var imagepath: String? = null
        @SerializedName("startPrice")
        var startprice: Int = 0
        @SerializedName("incrementPrice")
        var incrementprice: Int = 0
        @SerializedName("buyPrice")
        var buyprice: Int = 0
        @SerializedName("currentBid")
        var currentbid: Int = 0
        @SerializedName("currentPrice")
        var currentprice: Int = 0
        @SerializedName("startDate")
        var startdate: String? = null
        @SerializedName("endDate")
        var enddate: String? = null
        @SerializedName("auctionType")
        var auctiontype: String? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("totalBid")
        var totalbid: Int = 0
        @SerializedName("createDate")
        var createdate: String? = null

    }

    /**
     * Each field is copied from the response as sent, and none is computed here.
     */
    class Paging {

        @SerializedName("page")
        var page: Int = 0
        @SerializedName("limit")
        var limit: Int = 0
        @SerializedName("pagesTotal")
        var pagestotal: Int = 0
        @SerializedName("draw")
        var draw: Int = 0
        @SerializedName("recordsTotal")
        var recordstotal: Int = 0
        @SerializedName("recordsFiltered")
        var recordsfiltered: Int = 0

        override fun toString(): String {
            return "Paging(page=$page, limit=$limit, pagestotal=$pagestotal, draw=$draw, recordstotal=$recordstotal, recordsfiltered=$recordsfiltered)"
        }

    }

}
