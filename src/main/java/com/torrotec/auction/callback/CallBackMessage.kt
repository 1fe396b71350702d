/*
 * Reports an operation's outcome as a failure with a message, a success or an error.
 */
package com.torrotec.auction.callback

interface CallBackMessage {
    fun onFailed(msg:String)
    fun onSuccess()
    fun onError()
}
