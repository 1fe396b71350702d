/*
 * Performs the login and notification-registration requests for the presenter. Login builds a
 * LoginRequest from phone and uid and sends it through the LoginService from ServiceGenerator. It
 * then maps the single LoginResponse onto LoginCallback: onSuccess, onSignUp or onError.
 * Notification registration is passed whole to NotificationData, with the caller's callback.
 */
package com.torrotec.auction.ui.login.mvp

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.LoginService
import com.torrotec.auction.callback.LoginCallback
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.entity.request.LoginRequest
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.LoginResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LoginInteractorImpl : LoginContract.Interactor {
    override fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        var notificationData = NotificationData()
        notificationData.registerUserNotification(notificationRequest, responseDataCallBack)
    }

    override fun login(phone: String, uid: String, loginCallback: LoginCallback) {
        var loginRequest = LoginRequest(phone, uid)
        var loginResponseObservable = ServiceGenerator.createService(LoginService::class.java).authenticate(loginRequest)
        // The request runs on the io scheduler, but results are observed on the Android main
        // thread, so callbacks may touch views directly.
        loginResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<LoginResponse>() {
                    override fun onNext(loginResponse: LoginResponse) {
                        // A false status is not an error: it means the phone and uid have no
                        // account, so the caller is sent to sign-up.
                        if (loginResponse.status) {
                            loginCallback.onSuccess(loginResponse.data!!.id.toString(), loginResponse.data!!.phone.toString(), loginResponse.data!!.uid.toString())
                        } else {
                            //user sign up
                            loginCallback.onSignUp()
                        }
                    }

                    override fun onComplete() {
                        Log.d("Login Observable", "complete")
                    }

                    // Every stream failure, network or parsing, ends here and is reported without
                    // a message; onFailed is never called from this class.
                    override fun onError(e: Throwable) {
                        Log.d("Login Observable", "error")
                        loginCallback.onError()
                    }

                })
        loginResponseObservable.unsubscribeOn(Schedulers.io())
    }


}
