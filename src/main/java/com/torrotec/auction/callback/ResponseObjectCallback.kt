/*
 * Delivers an Auction on success, or an error, failure message or completion.
 */
package com.torrotec.auction.callback

import com.torrotec.auction.entity.response.Auction

interface ResponseObjectCallback<in T> {
    fun onSuccess(t:Auction)
    fun onError()
    fun onFailure(message: String)
    fun onComplete()
}
