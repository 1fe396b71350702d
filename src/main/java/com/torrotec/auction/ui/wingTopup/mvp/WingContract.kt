/*
 * Top-up contract: a presenter takes a form and its view through setView, and an interactor sends
 * the form and reports the outcome through a CallBackMessage.
 */
package com.torrotec.auction.ui.wingTopup.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.WingTopUpForm

interface WingContract {
    interface Presenter {
        fun wingTopUp(wingTopUpForm: WingTopUpForm)
        fun setView(view: View)
    }

    interface View : BaseMvpView {
    }

    interface Interactor {
        fun wingTopUp(wingTopUpForm: WingTopUpForm, callBackMessage: CallBackMessage)
    }
}
