/*
 * Reports edit errors for each field, or completion or failure.
 */
package com.torrotec.auction.callback

interface EditInfoListenerCallBack {
    fun onFirstNameErro()
    fun onLastNameErro()
    fun onEmailErro()
    fun onComplete()
    fun onFail()
}
