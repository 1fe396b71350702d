/*
 * Declares the active-products roles: the View shows product lists with a status flag and single
 * auction updates, the presenter turns page and event requests into ingteractor calls, and the
 * ingteractor answers through callbacks instead of return values.
 */
package com.torrotec.auction.ui.mybid.fragment.activingproducts.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.entity.response.Auction

interface ActivingProductContract {
    interface View:BaseMvpView{

        fun updateActiveProductList(listActiveProduct: List<ActivingProduct>, status:Boolean)

        fun updateItemBid(auction: Auction)
    }

    interface presenter{
        fun loadActivingProduct(id: Int, page:Int)

        /**
         * The event string is the socket event whose auction updates are listened for.
         */
        fun getBidAuction(event:String)
    }

    interface ingteractor{
        fun loadActivingProduct(id: Int, page: Int, activingProductList: ResponseListWithStatusCallback<ActivingProduct>)

        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String)
    }
}
