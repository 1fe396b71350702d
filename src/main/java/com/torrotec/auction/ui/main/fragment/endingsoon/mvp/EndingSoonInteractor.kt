/*
 * Forwards paged auction list requests unchanged to AllAuctionData and turns a socket event into
 * Auction objects for the caller. List results come back through ResponseListWithStatusCallback,
 * and bid updates through ResponseObjectCallback.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.Auction
import io.socket.emitter.Emitter
import org.json.JSONObject
import javax.inject.Inject

class EndingSoonInteractor @Inject constructor(private val dataManager: AllAuctionData) :
    EndingSoonContract.Interactor {
    override fun loadAuctionByEndingTime(
        auctionRes: ResponseListWithStatusCallback<Auction>,
        page: Int,
        orderByte: String,
        language: String
    ) {
        dataManager.getAuctionByEndingTime(auctionRes, page, orderByte, language)
    }

    override fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, page: Int) {
        dataManager.getEndingSoonAuction(auctionList, page)
    }

    override fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String) {
        // Each emission of the event calls callback.onSuccess again; onFailure, onError and
        // onComplete are never called from this listener.
        SocketManager.onEvent(event, Emitter.Listener { objects ->
            val jsonObject = objects[0] as JSONObject
            // The JSON is turned back into a string so that Gson can map its fields onto Auction.
            val auction = Gson().fromJson(jsonObject.toString(), Auction::class.java)
            callback.onSuccess(auction)
        })
    }
}
