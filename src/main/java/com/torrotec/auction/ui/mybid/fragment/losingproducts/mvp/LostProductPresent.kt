/*
 * Requests a page of lost products for the view and sends the reply back to it. The loading
 * indicator is shown before the request and hidden by onComplete, which success, error and failure
 * all call.
 */
package com.torrotec.auction.ui.mybid.fragment.losingproducts.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.LostProduct

class LostProductPresent(var view: LostProductContract.View) : LostProductContract.Presenter {
    var interactor: LostProductContract.Interactor = LostProductInteractor()

    override fun loadLostProducts(userid: Int, page: Int) {
        // Shown before the request is sent, so even an immediate reply finds the indicator already
        // visible.
        view.onShowLoading()
        interactor.loadLostProducts(userid, page, object : ResponseListWithStatusCallback<LostProduct>{
            // Error and failure both go through onComplete so the indicator never stays visible,
            // and reach the view's onError.
            override fun onError() {
                this.onComplete()
                view.onError("Not success, Try again!")
            }

            override fun onFailure(message: String) {
                this.onComplete()
                view.onError(message)
            }

            override fun onComplete() {
                view.onHideLoading()
            }

            // The list is handed to the view before the indicator is hidden; totalPage is ignored,
            // and paging depends only on status.
            override fun onSuccess(list: List<LostProduct>, status: Boolean, totalPage: Int) {
                view.updateLostProductList(list,status)
                this.onComplete()
                Log.e("OnSuccess in Presenter",""+list.size)
            }
        })

    }

}
