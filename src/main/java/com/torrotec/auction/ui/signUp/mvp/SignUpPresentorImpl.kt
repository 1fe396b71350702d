/*
 * Connects the sign-up view to SignUpInteractorImpl. signUp shows the progress bar and starts the
 * request. On either outcome it hides the bar before passing the result to the view. Notification
 * registration forwards the server's message to notificationRegistered.
 */
package com.torrotec.auction.ui.signUp.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SignUpCallback
import com.torrotec.auction.entity.request.NotificationRequest

class SignUpPresentorImpl(signUpView:SignUpContract.View) : SignUpContract.Presentor {
    var view: SignUpContract.View? = null

    var interactor: SignUpContract.Interactor? = null

    /**
     * The interactor is always a new SignUpInteractorImpl, created together with the view
     * reference.
     */
    init {
        this.view = signUpView
        this.interactor = SignUpInteractorImpl()
    }


    override fun signUp(uid: String, phone: String, firstname: String, lastname: String, email: String, gender: String) {
        // With no view attached, nothing is shown and no request is sent.
        if (this.view != null) {
            this.view!!.onShowProgressBar()
            this.interactor!!.signUp(uid, phone, firstname, lastname, email, gender, object : SignUpCallback {
                override fun success(id: String, phone: String, uid: String) {
                    this@SignUpPresentorImpl.view!!.onHideProgressBar()
                    this@SignUpPresentorImpl.view!!.onSuccess(id, phone, uid)
                }

                override fun onFailed() {
                    this@SignUpPresentorImpl.view!!.onHideProgressBar()
                    this@SignUpPresentorImpl.view!!.onFailed()
                }
            })
        }
    }

    override fun registerUserNotification(notificationRequest: NotificationRequest) {

        interactor!!.registerUserNotification(notificationRequest, object : ResponseDataCallBack<String> {
            // Completion does nothing; only onSuccess reaches the view.
            override fun onComplete() {

            }

            override fun onSuccess(t: String) {
                view!!.notificationRegistered(t)

            }

        })
    }



}
