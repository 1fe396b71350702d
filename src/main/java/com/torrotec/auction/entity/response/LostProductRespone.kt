/*
 * Gson fills this reply from JSON, mapping the data key to lostProductList, and missing keys keep
 * false or null.
 */
package com.torrotec.auction.entity.response

import com.google.gson.annotations.SerializedName

class LostProductRespone {

     @SerializedName("status")
     var status: Boolean = false

     @SerializedName("data")
     var lostProductList: List<LostProduct>? = null

     @SerializedName("paging")
     var paging : Paging? = null

}
