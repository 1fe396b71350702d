/*
 * Sends the sign-up and notification-registration requests for the sign-up flow. signUp copies the
 * form fields into a SignUpRequest and sends it through a SignUpService built by ServiceGenerator.
 * The response then becomes a call on the given SignUpCallback: success for a true status, or
 * onFailed for a false status or any error. Notification registration is passed straight to
 * NotificationData.
 */
package com.torrotec.auction.ui.signUp.mvp

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.SignUpService
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SignUpCallback
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.request.SignUpRequest
import com.torrotec.auction.entity.response.SignUpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SignUpInteractorImpl : SignUpContract.Interactor {
    override fun signUp(uid: String, phone: String, firstname: String, lastname: String, email: String, gender: String, signUpCallback: SignUpCallback) {
        val signUpRequest=SignUpRequest()
        signUpRequest.phone=phone
        signUpRequest.firstname=firstname
        signUpRequest.lastname=lastname
        signUpRequest.email=email
        signUpRequest.gender=gender
        signUpRequest.uid=uid
        // Every request from this method carries the fixed value "aos" in signupFrom.
        signUpRequest.signupFrom = "aos"
        val observer = ServiceGenerator.createService(SignUpService::class.java).signUp(signUpRequest)
        // The request runs on the io scheduler while results arrive on the Android main thread, so
        // callbacks can update views directly.
        observer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<SignUpResponse>() {
                    override fun onNext(signUpResponse: SignUpResponse) {
                                // The status flag alone decides the outcome; on success the id,
                                // phone and uid of the returned data are each turned into strings.
                                if (signUpResponse.status){
                                    signUpCallback.success(signUpResponse.data!!.id.toString(),
                                            signUpResponse.data!!.phone.toString(),signUpResponse.data!!.uid.toString()
                                    )
                                }else{
                                    signUpCallback.onFailed()
                                }
                    }

                    // Any error from the stream reports the same onFailed as a false status, so
                    // the caller cannot tell the two cases apart.
                    override fun onError(e: Throwable) {
                        signUpCallback.onFailed()
                        Log.e("Sign up",e.toString())
                    }

                    // Completion only writes a log entry and reaches no callback.
                    override fun onComplete() {

                        Log.e("Sign up", "onComplete")
                    }
                })
    }

    /**
     * A new NotificationData is created for each call.
     */
    override fun registerUserNotification(notificationRequest: NotificationRequest,responseDataCallBack: ResponseDataCallBack<String>) {
        NotificationData().registerUserNotification(notificationRequest, responseDataCallBack)
    }

}
