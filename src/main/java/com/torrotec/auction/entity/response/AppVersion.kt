/*
 * Gson model whose "aOS" JSON key fills cuurentVersion, its only field.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

data class AppVersion (
    @SerializedName("aOS")
    val cuurentVersion: String
)
