/*
 * Passes id, phone and uid after a fingerprint success, or signals failure.
 */
package com.torrotec.auction.callback

interface FingerPrintCallBack {
    fun onSuccess(id:String,phone:String,uid:String)
    fun onFailded()
}
