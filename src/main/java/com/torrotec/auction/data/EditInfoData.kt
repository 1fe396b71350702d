/*
 * Sends an EditInfoRequest through EditInfoService and reports the outcome by callback: onComplete
 * when the stream finishes, onFail when it errors. The response body itself is never read.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.EditInfoService
import com.torrotec.auction.callback.EditInfoListenerCallBack
import com.torrotec.auction.entity.request.EditInfoRequest
import com.torrotec.auction.entity.response.EditInfoResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class EditInfoData {
    fun editInfo(editInfoRequest: EditInfoRequest, editInfoListenerCallBack: EditInfoListenerCallBack) {
        // A new service is created through ServiceGenerator on every call.
        val observable = ServiceGenerator.createService(EditInfoService::class.java).editInfo(editInfoRequest)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<EditInfoResponse>() {
                    override fun onComplete() {
                        editInfoListenerCallBack.onComplete()
                    }

                    // The EditInfoResponse is ignored, so any status carried in its body never
                    // reaches the caller. Success means only that the stream completed.
                    override fun onNext(editInfoResponse: EditInfoResponse) {

                    }

                    override fun onError(e: Throwable) {
                        // After an error only onFail runs and onComplete does not, so exactly one
                        // callback method fires per request.
                        editInfoListenerCallBack.onFail()
                    }
                })
        observable.unsubscribeOn(Schedulers.io())
    }

}
