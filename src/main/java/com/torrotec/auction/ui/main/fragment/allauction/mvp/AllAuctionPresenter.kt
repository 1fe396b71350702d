/*
 * Drives the all-auction view. It shows loading, asks its own interactor for a page of home
 * auctions in the given language, and routes each callback outcome back to the view. It also
 * subscribes to a named socket event and passes each parsed Auction to the view as a bid update.
 */
package com.torrotec.auction.ui.main.fragment.allauction.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.HomeAuction

class AllAuctionPresenter(var view: AllAuctionContract.View) : AllAuctionContract.Presenter {

    val interator: AllAuctionContract.Interactor = AllAuctionInteractor()

    override fun loadHomeAuction(page: Int,language: String) {
        view.onShowLoading()
        interator.loadHomeAuction(object : ResponseListWithStatusCallback<HomeAuction> {
            override fun onSuccess(list: List<HomeAuction>, status: Boolean, totalPage: Int) {
                // totalPage is dropped, so the view gets only the list and status.
                view.updateHomeAuction(list, status)
            }

            override fun onError() {
                onComplete()
            }

            // onError and onFailure both end here to hide the loading indicator, while onSuccess
            // does not hide it itself.
            override fun onComplete() {
                view.onHideLoading()
            }

            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)

            }
        },page, language)
    }

    override fun getBidAuction(event: String) {
        interator.getBidAuction(object : ResponseObjectCallback<Auction> {
            override fun onFailure(message: String) {

            }

            override fun onSuccess(auction: Auction) {
                view.updateItemBid(auction)
            }

            override fun onError() {

            }

            override fun onComplete() {

            }
        }, event)
    }


}
