/*
 * Requests the bidders for one id from a BidderService built by ServiceGenerator. Bidders from
 * every emitted response are gathered into one list, which goes to the callback once the stream
 * completes. On failure the callback's onError runs with no data and the cause is logged.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.BidderService
import com.torrotec.auction.callback.ResponseListCallback
import com.torrotec.auction.entity.response.Bidder
import com.torrotec.auction.entity.response.BidderResponse

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class BidderData {
    fun getBidder(responseListCallback: ResponseListCallback<Bidder>, id: Int) {
        val bidder = ServiceGenerator.createService(BidderService::class.java).getBidder(id)
        // Declared outside the observer so that items from several onNext calls accumulate here.
        // The list is handed over only in onComplete.
        val bidderList = ArrayList<Bidder>()


        bidder.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BidderResponse>() {

                    override fun onNext(bidderResponse: BidderResponse) {
                        var i = 0
                        // The !! assertion throws if a response arrives without a bidder list.
                        val size = bidderResponse.bidderList!!.size
                        while (i < size) {
                            // Appends in response order, so the callback receives bidders in the
                            // order the server listed them.
                            bidderList.add(bidderResponse.bidderList!!.get(i))
                            i++
                        }
                    }

                    override fun onComplete() {

                        // If the stream completes without emitting, the callback receives an empty
                        // list.
                        responseListCallback.onSuccess(bidderList)
                    }

                    override fun onError(e: Throwable) {
                        responseListCallback.onError()
                        // Concatenating with "" turns a null message into the text "null".
                        Log.e("BidderData", "" + e.message)
                    }
                })


        bidder.unsubscribeOn(Schedulers.io())
    }
}
