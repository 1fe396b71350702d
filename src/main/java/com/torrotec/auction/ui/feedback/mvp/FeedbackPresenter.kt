/*
 * Connects the feedback view to the interactor. It sends each form through a FeedbackInteractor
 * created at construction and turns each callback into hiding the loading indicator, plus a fixed
 * success or error message.
 */
package com.torrotec.auction.ui.feedback.mvp

import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.FeedbackForm

class FeedbackPresenter(var feedbackView: FeedbackContract.View): FeedbackContract.Presenter {

    var feedbackInteractor: FeedbackContract.Interactor

    init {
        this.feedbackInteractor = FeedbackInteractor()
    }

    override fun feedback(feedbackForm: FeedbackForm) {
        if(this.feedbackView != null){
            this.feedbackInteractor.feedback(feedbackForm, object : CallBackMessage {
                override fun onSuccess() {
                    this@FeedbackPresenter.feedbackView.onHideLoading()
                    this@FeedbackPresenter.feedbackView.onSuccess("Feedback is success!")
                }

                override fun onError() {
                    this@FeedbackPresenter.feedbackView.onHideLoading()
                    this@FeedbackPresenter.feedbackView.onError("Feedback is not success!")
                }

                // A failure with a message only hides the loading indicator, and the message
                // itself is not shown.
                override fun onFailed(msg: String) {
                    this@FeedbackPresenter.feedbackView.onHideLoading()
                }
            })
        }
    }
}
