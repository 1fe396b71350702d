/*
 * Defines the login screen's three roles. The presenter takes a phone and uid, drives the view's
 * progress and result signals, and hands network work to the interactor. The interactor reports
 * back through LoginCallback or ResponseDataCallBack.
 */
package com.torrotec.auction.ui.login.mvp

import com.torrotec.auction.callback.LoginCallback
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

interface LoginContract {
    interface Presentor {
        fun login(phone: String, uid: String)
        fun registerUserNotification(notificationRequest: NotificationRequest)
    }

    interface View {
        /**
         * Called with the id, phone and uid from a successful login response, all already turned
         * into strings.
         */
        fun onSuccess(id: String, phone: String, uid: String)
        fun onError(msg: String)
        fun onSignUp()
        fun onShowProgress()
        fun onHideProgress()
        fun notificationRegistered(message: String)
        fun finishActivity()
    }

    interface Interactor {
        fun login(phone: String, uid: String, loginCallback: LoginCallback)
        fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>)
    }
}
