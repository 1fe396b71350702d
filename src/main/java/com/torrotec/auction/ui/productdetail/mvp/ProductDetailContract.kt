/*
 * Declares the three roles of the product-detail screen: the View shows an auction and bid
 * messages, the Presenter takes the screen's requests, and the Interactor fetches the data and
 * reports back through ResponseObjectCallback or ResponseDataCallBack. Presenter and Interactor
 * mirror each other, and the interactor versions take the callback as an extra argument.
 */
package com.torrotec.auction.ui.productdetail.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

interface ProductDetailContract {
    interface View: BaseMvpView{
        fun showProductDetail(auction: Auction)
        fun updateProductDetail(auction: Auction)
        fun showBidMessage(message: String)
    }

    interface Presenter{
        fun loadAuction(id: Int, language: String)
        fun getBidAuction(event: String)
        fun onBidAuction(auctionId: Int, bidPrice: Double, userId: Int)
        fun onShowBidMessage(userId: Int)
    }

    interface Interactor{
        fun loadAuction(responseObjectCallback : ResponseObjectCallback<Auction>, id: Int, language: String)
        fun getBidAuction(responseObjectCallback: ResponseObjectCallback<Auction>, event: String)
        /**
         * Unlike the other Interactor calls, this one takes no callback, so nothing is reported
         * back.
         */
        fun onBidAuction(auctionId: Int, bidPrice: Double, userId: Int)
        fun onShowBidMessage(userId: Int, responseDataCallBack: ResponseDataCallBack<String>)
    }
}
