/*
 * Drives the category auction list. loadAuction shows a loading indicator and asks the interactor
 * for one page. It then hands the list and status, or an error message, to the view, hiding the
 * indicator in every outcome. getBidAuction forwards parsed socket updates for a named event to
 * view.updateItemBid. The interactor is created here rather than passed in.
 */
package com.torrotec.auction.ui.category.categoryListItem.fragment.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

class CategoryItemPresenterImpl(var view: CategoryItemContract.View): CategoryItemContract.Presenter{
    private var interactor : CategoryItemContract.Interactor = CategoryItemInteractorImpl()
    override fun getBidAuction(event: String) {
        interactor.getBidAuction(object : ResponseObjectCallback<Auction> {
            // For bid updates, failure, error and completion are ignored. Only a successfully
            // parsed auction reaches the view.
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

    override fun loadAuction(cateId: Int, page: Int, language: String) {
        if (view != null) {
            view.onShowLoading()
            interactor.loadAuction(object : ResponseListWithStatusCallback<Auction> {
                override fun onSuccess(list: List<Auction>, status: Boolean, totalPage: Int) {
                    // Each result method calls onComplete itself, so the loading indicator is
                    // hidden before the view gets the list or the error.
                    onComplete()
                    view.updateAuctionList(list, status)
                    Log.e("00000", list.size.toString() + "")
                }

                // A failed page is reported, so the view can ask for it again.
                override fun onFailure(message: String) {
                    onComplete()
                    view.onError(message)
                }

                override fun onError() {
                    onComplete()
                    // onError carries no message, so a fixed text is shown instead.
                    view.onError("Load Auction Error")
                }

                override fun onComplete() {
                    view.onHideLoading()
                }
            }, cateId, page, language)
        }
    }
}
