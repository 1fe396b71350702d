/*
 * Connects the login view to LoginInteractorImpl. Login shows progress, starts the request, and on
 * any of the four callback outcomes hides progress before showing that outcome. Notification
 * registration passes the server's string straight to the view.
 */
package com.torrotec.auction.ui.login.mvp

import com.torrotec.auction.callback.LoginCallback
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

/**
 * The view is given at construction and the interactor is created here, so both are set before any
 * method runs.
 */
class LoginPresenterImpl(loginView: LoginContract.View) : LoginContract.Presentor {
    var view: LoginContract.View? = null
    var interactor: LoginContract.Interactor? = null

    init {
        this.view = loginView
        this.interactor = LoginInteractorImpl()
    }

    override fun registerUserNotification(notificationRequest: NotificationRequest) {
        interactor!!.registerUserNotification(notificationRequest, object : ResponseDataCallBack<String> {
            override fun onSuccess(t: String) {
                view!!.notificationRegistered(t)
            }

            override fun onComplete() {

            }

        })
    }

    override fun login(phone: String, uid: String) {
        // With no view attached, login does nothing, including no request.
        if (view != null) {
            view!!.onShowProgress()
            interactor!!.login(phone, uid, object : LoginCallback {
                override fun onSuccess(id: String, phone: String, uid: String) {
                    view!!.onHideProgress()
                    view!!.onSuccess(id, phone, uid)
                }

                override fun onSignUp() {
                    view!!.onHideProgress()
                    view!!.onSignUp()
                }

                override fun onError() {
                    view!!.onHideProgress()
                    // The view always gets the same fixed text, because the interactor's onError
                    // carries no message.
                    view!!.onError("error")
                }

                // Only the progress indicator is hidden; the failure message is not passed to the
                // view.
                override fun onFailed(msg: String) {
                    view!!.onHideProgress()
                }

            })
        }
    }


}
