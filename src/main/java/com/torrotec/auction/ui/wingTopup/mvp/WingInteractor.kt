/*
 * Sends a Wing top-up request and turns the reply into a CallBackMessage call. The request runs on
 * the IO scheduler and its result is delivered on the Android main thread, so the callbacks may
 * touch views.
 */
package com.torrotec.auction.ui.wingTopup.mvp

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.WingTopupService
import com.torrotec.auction.callback.CallBackMessage
import com.torrotec.auction.entity.form.WingTopUpForm
import com.torrotec.auction.entity.response.WingTopupRespone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class WingInteractor : WingContract.Interactor {
    override fun wingTopUp(wingTopUpForm: WingTopUpForm, callBackMessage: CallBackMessage) {
        var single = ServiceGenerator.createService(WingTopupService::class.java).requestWingTopUp(wingTopUpForm)
                single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<WingTopupRespone>() {
                    override fun onSuccess(t: WingTopupRespone) {
                        // A reply counts as success only when status is exactly true; false or
                        // null both go to onError.
                        if (t.status == true){
                            callBackMessage.onSuccess()
                        }else{
                            callBackMessage.onError()
                        }
                    }

                    // Network and parsing failures report the same onError as a false status, so
                    // callers cannot tell them apart; the cause is only logged.
                    override fun onError(e: Throwable) {
                        callBackMessage.onError()
                        Log.e("top up error", e.toString())
                    }
                })
        single.unsubscribeOn(Schedulers.io())
    }
}
