/*
 * Declares the roles of the category auction list screen. The view shows pages of auctions and
 * single bid updates. The presenter takes requests by category, page and language, or by event
 * name. The interactor answers both kinds of request through callbacks.
 */
package com.torrotec.auction.ui.category.categoryListItem.fragment.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

interface CategoryItemContract {
    interface View: BaseMvpView{
        fun updateAuctionList(listAuction: List<Auction>, status: Boolean)
        fun updateItemBid(auction: Auction)
    }
    interface Presenter{
        fun loadAuction(cateId: Int, page: Int, language: String)
        fun getBidAuction(event: String)
    }
    interface Interactor{
        fun loadAuction(auctionList: ResponseListWithStatusCallback<Auction>, cateId: Int, page: Int, language: String)
        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event: String)
    }
}
