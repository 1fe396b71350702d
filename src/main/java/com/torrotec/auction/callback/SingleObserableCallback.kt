/*
 * Delivers a single result of type T, or an error message string.
 */
package com.torrotec.auction.callback

interface SingleObserableCallback<in T> {
    fun onSuccess(t:T)
    fun onError(error:String)
}
