/*
 * Delivers a list with a status flag and total page count, or an error, failure or completion.
 */
package com.torrotec.auction.callback

interface ResponseListWithStatusCallback<in T> {
    fun onSuccess(list:List<T>, status:Boolean,totalpage:Int)
    fun onError()
    fun onFailure(message: String)
    fun onComplete()
}
