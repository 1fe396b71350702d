/*
 * Declares the three MVP roles of the ending-soon auction screen. The view renders auction lists
 * and single-bid updates, the presenter takes page requests and socket event names from the view,
 * and the interactor fetches the data and answers through callbacks.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

interface EndingSoonContract {

    interface View : BaseMvpView {
        fun updateAuctionList(listAuction: List<Auction>, status : Boolean)
        fun updateItemBid(auction: Auction)
    }

    interface Presenter {
        fun setView(view: View)
        fun loadAuction(page: Int)
        fun loadAuctionByEndingTime(page: Int, orderByte: String, language: String)
        /**
         * event names the socket event whose payloads arrive as single Auction updates.
         */
        fun getBidAuction(event: String)
    }

    interface Interactor {
        fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, page: Int)
        fun loadAuctionByEndingTime(auctionRes: ResponseListWithStatusCallback<Auction>, page: Int, orderByte: String, language: String)
        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String)
    }

}
