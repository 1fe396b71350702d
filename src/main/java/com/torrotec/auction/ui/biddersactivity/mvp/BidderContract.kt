/*
 * Groups the three roles of the bidder screen: the View receives loaded bidders, the Presenter
 * starts a load for an auction id, and the Interactor fetches bidders and reports back through a
 * ResponseListCallback.
 */
package com.torrotec.auction.ui.biddersactivity.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListCallback
import com.torrotec.auction.entity.response.Bidder

interface BidderContract {

    interface View : BaseMvpView {

        fun updateBidderList(listBidder: List<Bidder>)
    }

    interface Presenter {
        fun loadBidder(auctionId: Int)
    }

    interface Interactor {
        fun loadBidder(auctionId: Int, bidderList: ResponseListCallback<Bidder>)
    }
}
