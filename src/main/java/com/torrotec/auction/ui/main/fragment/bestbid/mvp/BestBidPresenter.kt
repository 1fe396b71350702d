/*
 * Drives the best-bid view. It asks the interactor for a page of auctions and for socket bid
 * updates, and forwards each result to the view. The interactor is created here rather than passed
 * in.
 */
package com.torrotec.auction.ui.main.fragment.bestbid.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

class BestBidPresenter(val view: BestBidContract.View) : BestBidContract.Presenter {
    val interactor: BestBidContract.Interactor = BestBidInteractor()

    override fun loadAuction(page: Int) {
        // The loading indicator is shown before the request. Each callback path then runs
        // onComplete, which hides it again.
        view.onShowLoading()
        interactor.loadAuction(object : ResponseListWithStatusCallback<Auction> {
            override fun onSuccess(list: List<Auction>, status: Boolean, totalPage: Int) {
                onComplete()
                // totalPage is dropped, so the view gets only the list and the status flag.
                view.updateAuctionList(list, status)
            }

            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)
            }

            override fun onComplete() {
                view.onHideLoading()
            }

            // This path hides the loading indicator without passing any message to the view.
            override fun onError() {
                onComplete()
            }
        }, page)
    }

    override fun getBidAuction(event: String) {
        interactor.getBidAuction(object : ResponseObjectCallback<Auction> {
            override fun onSuccess(t: Auction) {
                view.updateItemBid(t)
            }

            override fun onFailure(message: String) {
                view.onError(message)
            }

            override fun onError() {

            }

            override fun onComplete() {

            }

        }, event)
    }
}
