/*
 * Fetches auction pages through AllAuctionData and listens on the socket for named events. Each
 * event payload is mapped by Gson onto an Auction.
 */
package com.torrotec.auction.ui.category.categoryListItem.fragment.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.Auction
import io.socket.emitter.Emitter
import org.json.JSONObject

class CategoryItemInteractorImpl: CategoryItemContract.Interactor{
    override fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, cateId: Int, page: Int, language: String) {
        // Null is passed for the two arguments that come between page and language.
        AllAuctionData().getAuction(auctionList, cateId, page, null, null, language)
    }

    override fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String) {
        // When the event fires, args[0] is cast to JSONObject and turned back into a string for
        // Gson. Only onSuccess is called from here, so a bad payload throws instead of reaching
        // onFailure.
        SocketManager.onEvent(event, object : Emitter.Listener {
            override fun call(vararg args: Any?) {
                val data = args[0] as JSONObject
                val auction = Gson().fromJson(data.toString(), Auction::class.java)
                callback.onSuccess(auction)
            }
        })
    }
}
