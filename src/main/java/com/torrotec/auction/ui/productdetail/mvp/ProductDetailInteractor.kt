/*
 * Supplies product-detail data. A single auction is fetched through AllAuctionData, while live bid
 * updates, per-user bid messages and bid submission go through the shared SocketManager. The
 * listener-based methods register a handler and return at once, and their callback fires each time
 * the socket event arrives.
 */
package com.torrotec.auction.ui.productdetail.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.Auction
import io.socket.emitter.Emitter
import org.json.JSONObject

class ProductDetailInteractor: ProductDetailContract.Interactor {
    override fun onShowBidMessage(userId: Int, responseDataCallBack: ResponseDataCallBack<String>) {
        // The event name is built per user, so userId 7 listens on bidMessageOfUserId7, and the
        // first event argument is turned into a string.
        SocketManager.onEvent("bidMessageOfUserId$userId", Emitter.Listener {
            val message = it[0].toString()
            responseDataCallBack.onSuccess(message)
        })
    }

    override fun loadAuction(responseObjectCallback: ResponseObjectCallback<Auction>, id: Int, language: String) {
        AllAuctionData().getAuctionById(responseObjectCallback, id, language)
    }

    override fun getBidAuction(responseObjectCallback: ResponseObjectCallback<Auction>, event: String) {
        SocketManager.onEvent(event, Emitter.Listener {
            // Expects the first event argument to be a JSONObject, which is turned back into text
            // so Gson can map it onto Auction.
            val response = it.get(0) as JSONObject
            val auction = Gson().fromJson(response.toString(), Auction::class.java)
            responseObjectCallback.onSuccess(auction)
        })
    }

    override fun onBidAuction(auctionId: Int, bidPrice: Double, userId: Int) {
        SocketManager.bidAuction(auctionId, bidPrice, userId)
    }
}
