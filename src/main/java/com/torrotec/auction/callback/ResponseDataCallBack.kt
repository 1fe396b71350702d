/*
 * Delivers a result of type T and signals completion through a separate call.
 */
package com.torrotec.auction.callback

interface ResponseDataCallBack<in T> {
    fun onSuccess(t:T )
    fun onComplete()
}
