/*
 * Holds paging figures; with no @SerializedName, any JSON mapping uses the property names as keys.
 */
package com.torrotec.auction.entity.notification

class Paging(
    val page: Int,
    val limit: Int,
    val totalCount: Int,
    val totalPages: Int
) {
    override fun toString(): String {
        return "Paging(page=$page, limit=$limit, totalCount=$totalCount, totalPage=$totalPages)"
    }
}
