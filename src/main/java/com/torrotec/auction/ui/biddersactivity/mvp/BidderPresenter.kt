/*
 * Connects the bidder view to BidderInteractor: loadBidder forwards the auction id along with an
 * anonymous callback. That callback's onSuccess pushes the received list into the view.
 */
package com.torrotec.auction.ui.biddersactivity.mvp

import com.torrotec.auction.callback.ResponseListCallback
import com.torrotec.auction.entity.response.Bidder

class BidderPresenter(val view: BidderContract.View) : BidderContract.Presenter {

    /**
     * The interactor is built directly rather than injected, so the presenter always uses
     * BidderInteractor.
     */
    private val interactor: BidderContract.Interactor = BidderInteractor()

    override fun loadBidder(auctionId: Int) {
        interactor.loadBidder(auctionId, object : ResponseListCallback<Bidder> {
            override fun onSuccess(listBidder: List<Bidder>) {
                view.updateBidderList(listBidder)
            }

            // An error leaves the list empty; the screen shows no message for it.
            override fun onComplete() {
            }

            override fun onError() {
            }

            override fun onFailure(message: String) {
            }

        })
    }

}
