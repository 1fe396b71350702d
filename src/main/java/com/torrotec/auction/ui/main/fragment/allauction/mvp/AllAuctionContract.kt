/*
 * Defines the MVP roles for a paged home-auction list with live bid updates. The presenter
 * forwards page and language to the interactor, whose callbacks carry the results back to the
 * view.
 */
package com.torrotec.auction.ui.main.fragment.allauction.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.HomeAuction

interface AllAuctionContract {

    interface View : BaseMvpView {
        fun updateHomeAuction(listHomeAuction: List<HomeAuction>, status: Boolean);

        fun updateItemBid(auction: Auction)

    }

    interface Presenter {
        fun loadHomeAuction(page: Int,language: String)

        fun getBidAuction(event: String)
    }

    interface Interactor {

        fun loadHomeAuction(homeAuctionList: ResponseListWithStatusCallback<HomeAuction>,page: Int,language: String)

        /**
         * event names the socket event to listen on, and each payload reaches callback as one
         * Auction.
         */
        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String)
    }

}
