/*
 * Drives the ending-soon screen. Each load shows the loading indicator, asks the interactor for a
 * page, and hides the indicator when the callback answers before it passes the list or the error
 * to the view. getBidAuction sends each socket-pushed auction to the view as a single-item update.
 * setView must run first, because view is lateinit and any earlier call throws
 * UninitializedPropertyAccessException.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction
import javax.inject.Inject

class EndingSoonPresenter @Inject constructor(var interactor: EndingSoonInteractor) : EndingSoonContract.Presenter {

    private lateinit var view: EndingSoonContract.View

    override fun setView(view: EndingSoonContract.View) {
        this.view = view
    }

    override fun loadAuctionByEndingTime(page: Int, orderByte: String, language: String) {

        view.onShowLoading()
        interactor.loadAuctionByEndingTime(
            object : ResponseListWithStatusCallback<Auction> {
                override fun onSuccess(list: List<Auction>, status: Boolean, totalPage: Int) {
                    // The success and failure paths call onComplete themselves, so loading hides
                    // whatever the outcome; totalPage is dropped.
                    onComplete()
                    view.updateAuctionList(list, status)
                }

                override fun onFailure(message: String) {
                    onComplete()
                    view.onError(message)
                }

                // No message comes on this path, but the view still learns of the failure.
                override fun onError() {
                    onComplete()
                    view.onError("")
                }

                override fun onComplete() {
                    view.onHideLoading()
                }
            }, page, orderByte, language
        )
    }

    /**
     * Unlike loadAuctionByEndingTime, onError here only hides loading and reports nothing, and
     * onFailure shows the message before hiding.
     */
    override fun loadAuction(page: Int) {
        view.onShowLoading()
        interactor.loadAuction(
            object : ResponseListWithStatusCallback<Auction> {
                override fun onSuccess(list: List<Auction>, status: Boolean, totalPage: Int) {
                    onComplete()
                    view.updateAuctionList(list, status)
                }

                override fun onFailure(message: String) {
                    view.onError(message)
                    onComplete()
                }

                override fun onError() {
                    onComplete()
                }

                override fun onComplete() {
                    view.onHideLoading()
                }
            }, page
        )
    }

    override fun getBidAuction(event: String) {
        interactor.getBidAuction(object : ResponseObjectCallback<Auction> {
            // Runs on the socket listener's thread, not necessarily the main thread.
            override fun onSuccess(t: Auction) {
                view.updateItemBid(t)
            }

            // Only onSuccess is ever called by the interactor's socket listener, so the other
            // outcomes are left empty.
            override fun onComplete() {}

            override fun onFailure(message: String) {}

            override fun onError() {}

        }, event)
    }

}
