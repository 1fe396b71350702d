/*
 * Defines the feedback roles: a presenter takes a form and hands it to an interactor, which
 * reports the outcome through a CallBackMessage.
 */
package com.torrotec.auction.ui.feedback.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.FeedbackForm

interface FeedbackContract {
    interface View: BaseMvpView{

    }

    interface Presenter{
        fun feedback(feedbackForm: FeedbackForm)
    }

    interface Interactor{
        fun feedback(feedbackForm: FeedbackForm, responeMessage: CallBackMessage)
    }
}
