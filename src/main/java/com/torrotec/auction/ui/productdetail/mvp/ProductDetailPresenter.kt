/*
 * Routes the product-detail screen's requests to a ProductDetailInteractor it creates itself and
 * sends the results to the view. The initial load shows a loading indicator and hides it on every
 * outcome. Socket-driven auction updates and bid messages are pushed to the view each time they
 * arrive, and their failures are ignored.
 */
package com.torrotec.auction.ui.productdetail.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction

class ProductDetailPresenter(val view: ProductDetailContract.View) : ProductDetailContract.Presenter{

    val interactor: ProductDetailContract.Interactor = ProductDetailInteractor()

    override fun loadAuction(id: Int, language: String) {
        view.onShowLoading()
        interactor.loadAuction(object : ResponseObjectCallback<Auction>{
            override fun onSuccess(t: Auction) {
                view.onSuccess("Success")
                view.showProductDetail(t)
                // Calls this callback's own onComplete, so the loading indicator is hidden after
                // the detail is shown.
                onComplete()
            }

            override fun onFailure(message: String) {
                // Hides loading before showing the error, while onError, which carries no message,
                // only hides loading.
                onComplete()
                view.onError(message)
            }

            override fun onError() {
                onComplete()
            }

            override fun onComplete() {
                view.onHideLoading()
            }

        }, id, language)
    }

    override fun getBidAuction(event: String) {
        interactor.getBidAuction(object : ResponseObjectCallback<Auction>{
            override fun onSuccess(t: Auction) {
                view.updateProductDetail(t)
            }

            override fun onFailure(message: String) {
            }

            override fun onError() {
            }

            override fun onComplete() {
            }

        }, event)
    }

    override fun onBidAuction(auctionId: Int, bidPrice: Double, userId: Int) {
        interactor.onBidAuction(auctionId, bidPrice, userId)
    }

    override fun onShowBidMessage(userId: Int) {
        interactor.onShowBidMessage(userId, object : ResponseDataCallBack<String>{
            override fun onSuccess(t: String) {
                view.showBidMessage(t)
            }

            override fun onComplete() {
            }

        })
    }

}
