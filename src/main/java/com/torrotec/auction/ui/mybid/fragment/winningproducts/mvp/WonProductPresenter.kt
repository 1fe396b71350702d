/*
 * Drives the won-products screen. setView must be called before any load, because
 * loadWonProductList uses the view at once to show a loader. Each load gives the interactor a new
 * anonymous callback that turns its three outcomes into a list update or an error message.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WonProduct
import javax.inject.Inject

class WonProductPresenter @Inject constructor(var interactor: WonProductInteractor) : WonProductContract.Presenter {

    /**
     * Set only through setView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: WonProductContract.View

    override fun setView(view: WonProductContract.View) {
        this.view = view
    }

    override fun loadWonProductList(userid: Int, page: Int) {
        view.onShowLoading()
        interactor.loadWonProductList(userid, page, object : ResponseListWithStatusCallback<WonProduct> {
            override fun onSuccess(list: List<WonProduct>, status: Boolean, totalPage: Int) {
                // Every outcome goes through onComplete, so the loader shown above is always
                // hidden. Success updates the list; a failure or error reaches the view's onError.
                onComplete()
                view.updateWonProduct(list, status)
            }

            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)
            }

            override fun onError() {
                onComplete()
                // This callback path carries no message, so a fixed retry text is shown instead.
                view.onError("Not success, Try again!")
            }

            override fun onComplete() {
                view.onHideLoading()
            }

        })
    }

}
