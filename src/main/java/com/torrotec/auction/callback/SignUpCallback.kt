/*
 * Passes id, phone and uid after a successful sign-up, or signals failure.
 */
package com.torrotec.auction.callback

interface SignUpCallback {
    fun success(id: String, phone:String, uid:String)
    fun onFailed()
}
