/*
 * Reports a login result as user identifiers, a failure message, an error or a sign-up request.
 */
package com.torrotec.auction.callback

interface LoginCallback {
    fun onSuccess( id:String, phone:String, uid:String)
    fun onFailed(msg:String)
    fun onError()
    fun onSignUp()
}
