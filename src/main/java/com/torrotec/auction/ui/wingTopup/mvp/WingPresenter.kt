/*
 * Forwards a top-up form to WingInteractor and maps its callback onto the view: every outcome
 * hides the loading indicator, and success or error also shows a fixed message. setView must be
 * called before a reply arrives.
 */
package com.torrotec.auction.ui.wingTopup.mvp

import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.WingTopUpForm
import javax.inject.Inject

class WingPresenter @Inject constructor(private val wingTopupInterator: WingInteractor) : WingContract.Presenter {
    /**
     * Set only by setView; a callback that arrives before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: WingContract.View
    override fun setView(view: WingContract.View) {
        this.view = view
    }

    override fun wingTopUp(wingTopUpForm: WingTopUpForm) {
        wingTopupInterator.wingTopUp(wingTopUpForm, object : CallBackMessage {
            override fun onSuccess() {
                view.onHideLoading()
                view.onSuccess("Topup is success!")
            }

            override fun onError() {
                view.onHideLoading()
                view.onError("Not success, Try again!")
            }

            // WingInteractor never calls this, so it only hides the loading indicator.
            override fun onFailed(msg: String) {
                view.onHideLoading()
            }
        })
    }
}
