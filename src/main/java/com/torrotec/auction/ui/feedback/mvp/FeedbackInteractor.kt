/*
 * Posts a feedback form to the server and turns the reply into a success or error callback on the
 * main thread. A new service is built on each call. A response whose status is false and any
 * stream error both end in onError, and completion is only logged, never passed on.
 */
package com.torrotec.auction.ui.feedback.mvp

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.FeedbackService
import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.FeedbackForm
import com.torrotec.auction.entity.response.FeedbackRespone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FeedbackInteractor : FeedbackContract.Interactor {
    override fun feedback(feedbackForm: FeedbackForm, responeMessage: CallBackMessage) {
        val service = ServiceGenerator.createService(FeedbackService::class.java)
        Log.e("Interactor", "->" + feedbackForm.toString())
        val call = service.postFeedback(feedbackForm)

        // The network call runs on the io scheduler, and results are delivered on the Android main
        // thread so the callbacks can touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<FeedbackRespone>() {
                    override fun onComplete() {
                        Log.e("OnComplete", "Complete")
                    }

                    override fun onError(e: Throwable) {
                        Log.e("OnError", e.message ?: e.toString())
                        responeMessage.onError()
                    }

                    override fun onNext(t: FeedbackRespone) {
                        // A reply arriving is not enough for success: only a true status calls
                        // onSuccess.
                        if(t.status){
                            Log.e("Status", "->" + t.status)
                            responeMessage.onSuccess()

                        }else{
                            responeMessage.onError()
                        }
                    }

                })
        call.unsubscribeOn(Schedulers.io())
    }
}
