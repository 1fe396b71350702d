/*
 * Defines the three layers of the best-bid screen. The view shows pages of auctions and single bid
 * updates. The presenter turns page and event requests into interactor calls, and the interactor
 * answers through callbacks.
 */
package com.torrotec.auction.ui.main.fragment.bestbid.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

interface BestBidContract {
    interface View : BaseMvpView {
        fun updateItemBid(auction: Auction)
        fun updateAuctionList(listAuction: List<Auction>, status: Boolean)
    }

    interface Presenter {
        fun loadAuction(page: Int)
        fun getBidAuction(event: String)
    }

    interface Interactor {
        fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, page: Int)
        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String)
    }
}
