/*
 * Links the active-products view to its interactor. A page request shows the loading indicator,
 * goes to the interactor, and comes back as a list update or an error on the view. A socket event
 * subscription comes back as auction updates. The view is kept from construction, and every
 * callback calls into it, so it must still be usable when results arrive.
 */
package com.torrotec.auction.ui.mybid.fragment.activingproducts.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.entity.response.Auction

class ActivingProductPresenter(view: ActivingProductContract.View) : ActivingProductContract.presenter{
    var view =view
    var interactor: ActivingProductContract.ingteractor =ActivingProductInteractor()

    /**
     * The loading indicator is shown before the request, and every outcome goes through onComplete
     * to hide it again. A failure or error reaches the view's onError, which reopens its paging.
     */
    override fun loadActivingProduct(id: Int, page: Int) {
        view.onShowLoading()
        interactor.loadActivingProduct(id,page,object : ResponseListWithStatusCallback<ActivingProduct>{
            override fun onSuccess(list: List<ActivingProduct>, status: Boolean, totalPage: Int) {
                // Loading is hidden before the list is handed over, so the indicator is already
                // gone when the view redraws.
                onComplete()
                // status is passed on unchanged; totalPage is not forwarded to the view.
                view.updateActiveProductList(list,status)
                Log.e("OnSuccess in Presenter",list.size.toString()+"")

            }

            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)
            }

            override fun onError() {
                onComplete()
                // The interactor's onError carries no message, so a fixed text is shown instead.
                view.onError("Not success, Try again!")
            }

            override fun onComplete() {
               view.onHideLoading()
            }

        })
    }
    override fun getBidAuction(event:String) {
        interactor.getBidAuction(object :ResponseObjectCallback<Auction>{
            override fun onSuccess(auction: Auction) {
                // This runs once for each auction message the interactor delivers, so one
                // getBidAuction call can update the view many times.
                view.updateItemBid(auction)
            }

            override fun onFailure(message: String) {
                }

            override fun onError() {
            }

            override fun onComplete() {
            }
        }, event)
    }
}
