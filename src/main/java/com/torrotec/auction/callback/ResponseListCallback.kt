/*
 * Delivers a list of T, an error, a failure message or completion.
 */
package com.torrotec.auction.callback

interface ResponseListCallback<in T> {
    fun onSuccess(list:List<T>)
    fun onError()
    fun onFailure(message: String)
    fun onComplete()
}
