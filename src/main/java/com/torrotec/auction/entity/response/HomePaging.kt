/*
 * Holds the paging counters that Gson reads from a JSON reply, and each counter starts at zero, so
 * a missing key reads as 0.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class HomePaging {

    @SerializedName("recordsTotal")
    var recordstotal : Int = 0

    @SerializedName("recordsFiltered")
    var recordsfiltered : Int = 0

    @SerializedName("draw")
    var draw : Int = 0

    @SerializedName("pagesTotal")
    var pagestotal : Int = 0

    @SerializedName("page")
    var page : Int = 0

    @SerializedName("limit")
    var limit : Int = 0


}
