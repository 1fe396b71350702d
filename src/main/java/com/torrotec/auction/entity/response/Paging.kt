package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Paging block of the auction and my-bid lists. Each field keeps 0 when its key is missing.
 */
class Paging {

    @SerializedName("page")
    var page: Int = 0

    @SerializedName("limit")
    var limit: Int = 0

    @SerializedName("pagesTotal")
    var pagesTotal: Int = 0

    @SerializedName("totalPages")
    var totalPages: Int = 0

    @SerializedName("totalCount")
    var totalCount: Int = 0

    @SerializedName("recordsTotal")
    var recordsTotal: Int = 0

    @SerializedName("recordsFiltered")
    var recordsFiltered: Int = 0

    @SerializedName("draw")
    var draw: Int = 0
}
