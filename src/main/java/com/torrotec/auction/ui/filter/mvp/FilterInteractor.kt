/*
 * Supplies the filter screen's data. Categories and auction pages come from the category and
 * auction data classes, sort labels come from a fixed local list, and bid updates come from a
 * socket event. Each method reports only through the callback it is handed. getFilter answers
 * inside the call itself, and the others pass the callback on.
 */
package com.torrotec.auction.ui.filter.mvp

import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.data.CategoryData
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.CategoryResponse
import io.socket.emitter.Emitter
import org.json.JSONObject

class FilterInteractor : FilterContract.Interactor {

    override fun getBidAuction(callback: ResponseObjectCallback<Auction>,event: String) {
        // Runs once per emission of the event, so one registration can produce many onSuccess
        // calls.
        SocketManager.onEvent(event, Emitter.Listener {
            // Only the first event argument is read, and the cast throws if it is not a
            // JSONObject.
            val response = it[0] as JSONObject
            val auction = Gson().fromJson(response.toString(), Auction::class.java)
            callback.onSuccess(auction)
        })
    }

    override fun getCategories(language: String, responseDataCallBack: ResponseDataCallBack<CategoryResponse>) {
        CategoryData().getAllCategories(language, responseDataCallBack)
    }

    override fun getFilter(responseDataCallBack: ResponseDataCallBack<ArrayList<String>>) {
        // Calls onSuccess at once, before getFilter returns, and never calls onComplete.
        responseDataCallBack.onSuccess(filterData())
    }

    override fun getAuctions(
            responssListWithStatusCallback: ResponseListWithStatusCallback<Auction>,
            cid: Int?,
            pg: Int,
            search: String,
            sort: String,
            language: String
    ) {
        AllAuctionData().getAuction(responssListWithStatusCallback, cid, pg, search, sort, language)
    }

    /**
     * Builds a new five-item list on each call in a fixed order, so a caller may change its copy
     * without affecting later calls.
     */
    fun filterData(): ArrayList<String> {
        var filiter: ArrayList<String> = arrayListOf()
        filiter.add("New Arrival")
        filiter.add("Ending Time")
        filiter.add("Best Bid")
        filiter.add("Highest Price")
        filiter.add("Lowest Price")
        return filiter
    }
}
