/*
 * Fetches one page of home auctions through AllAuctionData and listens on a socket event, turning
 * each payload into an Auction for the caller's callback.
 */
package com.torrotec.auction.ui.main.fragment.allauction.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.HomeAuction
import io.socket.emitter.Emitter
import org.json.JSONObject

class AllAuctionInteractor : AllAuctionContract.Interactor {

    override fun loadHomeAuction(homeAuctionList: ResponseListWithStatusCallback<HomeAuction>, page: Int,language: String) {
        AllAuctionData().getHomeAuction(homeAuctionList,page, language)
    }

    override fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String) {
        // The listener calls callback.onSuccess for each event it receives and never calls the
        // callback's other methods.
        SocketManager.onEvent(event, Emitter.Listener { args ->
            val obj = args[0] as JSONObject
            val auction = Gson().fromJson(obj.toString(), Auction::class.java)
            callback.onSuccess(auction)
        })
    }
}
