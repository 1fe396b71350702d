/*
 * Gets active products from MyBidProductData and listens for auction updates on a socket event,
 * passing both kinds of result to the caller's callbacks.
 */
package com.torrotec.auction.ui.mybid.fragment.activingproducts.mvp

import android.util.Log
import com.google.gson.Gson
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.data.MyBidProductData
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.entity.response.Auction
import io.socket.emitter.Emitter
import org.json.JSONObject

class ActivingProductInteractor:ActivingProductContract.ingteractor {


    /**
     * The listener is handed to SocketManager.onEvent, and every time it is called it produces one
     * onSuccess, so a single call may report many auctions.
     */
    override fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String) {
        SocketManager.onEvent(event,object :Emitter.Listener{
            override fun call(vararg args: Any?) {
                // The first argument is cast directly, so a call with no arguments or a first
                // argument that is not a JSONObject throws here.
                val obj = args[0] as JSONObject
                val gson =Gson()
                // The JSONObject is turned back into text because Gson parses strings, not
                // org.json objects.
                val data = gson.fromJson(obj.toString(),Auction::class.java)
                callback.onSuccess(data)
            }

        })
    }

    override fun loadActivingProduct(id: Int, page: Int, activingProductList: ResponseListWithStatusCallback<ActivingProduct>) {
        MyBidProductData().getActivingProductData(id, page, activingProductList)
        Log.e("Interactor","$id  $page")
    }
}
