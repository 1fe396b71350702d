/*
 * Performs the network calls of the fingerprint login for the presenter. onAuthenticate sends the
 * phone and uid as a LoginRequest through a generated LoginService. It reports the outcome through
 * FingerPrintCallBack. Notification registration is passed straight to NotificationData together
 * with the caller's callback.
 */
package com.torrotec.auction.ui.login.fingerprintFragement.mvp

import android.util.Log

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.LoginService
import com.torrotec.auction.callback.FingerPrintCallBack
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.entity.request.LoginRequest
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.LoginResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FingerPrintInteractorImpl : FingerPrintContract.Interactor {
    override fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        NotificationData().registerUserNotification(notificationRequest,responseDataCallBack)
    }

    override fun onAuthenticate(phone: String, uid: String, fingerPrintCallBack: FingerPrintCallBack) {
        val request = LoginRequest(phone, uid)
        val loginService = ServiceGenerator.createService(LoginService::class.java)

        val loginResponseObservable = loginService.authenticate(request)

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks can touch views.
        loginResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<LoginResponse>() {

                    override fun onNext(loginResponse: LoginResponse) {
                        // A reply with status false counts as a failure, the same as a network
                        // error. When status is true, data must be non-null, because the !! throws
                        // otherwise.
                        if (loginResponse.status) {
                            Log.d("Finger Observable", "on Next")

                            val id = loginResponse.data!!.id.toString()
                            val phone = loginResponse.data!!.phone.toString()
                            val uid = loginResponse.data!!.uid.toString()
                            fingerPrintCallBack.onSuccess(id,phone,uid)
                        } else {
                            fingerPrintCallBack.onFailded()
                        }
                    }

                    // Completion only logs, and results leave through onNext or onError.
                    override fun onComplete() {
                        Log.d("Finger Observable", "complete")
                    }

                    override fun onError(e: Throwable) {
                        // Any error, from the network or from parsing, is reported as a plain
                        // failure without the throwable.
                        fingerPrintCallBack.onFailded()
                    }

                })

        loginResponseObservable.unsubscribeOn(Schedulers.io())
    }
}
