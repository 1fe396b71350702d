package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName
import com.torrotec.auction.entity.notification.Paging

/**
 * Uses the notification Paging (page, limit, totalCount, totalPages), not the Paging of this
 * package. The defaults hold only when a key is absent; an explicit JSON null replaces them.
 */
class NotificationResponse {

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var data: List<Notification> = ArrayList()

    @SerializedName("paging")
    var paging: Paging = Paging(0, 0, 0, 0)
}
