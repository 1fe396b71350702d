/*
 * Runs one Wing transaction load. It shows the loading indicator, asks its interactor for the
 * page, and turns each callback outcome into view calls. The indicator is hidden first in every
 * outcome.
 */
package com.torrotec.auction.ui.wingtransaction.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WingTransaction

class WingTransactionPresenter(val view: WingTransactionContract.View) : WingTransactionContract.Presenter {
    /**
     * Created once per presenter, so every load from this presenter goes through the same
     * interactor.
     */
    val interactor: WingTransactionContract.Interactor = WingTransactionInteractor()
    override fun loadWingTransactionInfo(page: Int, uid: Int) {
        view.onShowLoading()
        interactor.loadWingTransactionInfo(page, uid, object : ResponseListWithStatusCallback<WingTransaction> {
            override fun onSuccess(list: List<WingTransaction>, status: Boolean, totalPage: Int) {
                // Hiding the indicator comes before the list update and the success message.
                onComplete()
                view.updateWingTransactionList(list,status)
                view.onSuccess("WingTransaction is success!")
            }


            // Failures get no list update but are reported, so the view can ask again.
            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)
            }

            // No message arrives with this outcome, so the view gets the fixed text "Error".
            override fun onError() {
                onComplete()
                view.onError("Error")
            }

            // All three outcomes share this method, so each one hides the indicator the same way.
            override fun onComplete() {
                view.onHideLoading()
            }
        })
    }
}
