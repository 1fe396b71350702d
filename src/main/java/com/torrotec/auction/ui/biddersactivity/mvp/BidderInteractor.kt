/*
 * Passes each bidder request straight to a newly created BidderData, handing it the caller's
 * callback and the auction id in that order.
 */
package com.torrotec.auction.ui.biddersactivity.mvp

import com.torrotec.auction.callback.ResponseListCallback
import com.torrotec.auction.data.BidderData
import com.torrotec.auction.entity.response.Bidder

class BidderInteractor : BidderContract.Interactor {
    override fun loadBidder(auctionId: Int, bidderList: ResponseListCallback<Bidder>) {
        BidderData().getBidder(bidderList, auctionId)
    }
}
