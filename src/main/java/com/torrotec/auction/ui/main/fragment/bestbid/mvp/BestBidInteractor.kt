/*
 * Supplies best-bid auctions in two ways: a paged list fetched through AllAuctionData, and live
 * bid updates that arrive as socket events and are parsed into Auction objects with Gson. Both
 * kinds of result go back only through the callbacks passed in.
 */
package com.torrotec.auction.ui.main.fragment.bestbid.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.Auction
import io.socket.emitter.Emitter
import org.json.JSONObject

class BestBidInteractor : BestBidContract.Interactor{
    override fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, page: Int) {
        AllAuctionData().getBestBidAuction(auctionList, page)
    }

    override fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String) {
        // Each socket event carries the updated auction as JSON in its first argument
        SocketManager.onEvent(event, object : Emitter.Listener{
            override fun call(vararg args: Any?) {
                val obj = args[0] as JSONObject
                val auction = Gson().fromJson(
                    obj.toString(),
                    Auction::class.java
                )
                // Runs once for each event received, so a single getBidAuction call can deliver
                // many updates to the same callback.
                callback.onSuccess(auction)
            }
        })
    }
}
