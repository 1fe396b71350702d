/*
 * Declares the three roles of the fingerprint login. The View receives progress and results, the
 * Presenter takes requests from the view, and the Interactor does the network work and answers
 * through callbacks.
 */
package com.torrotec.auction.ui.login.fingerprintFragement.mvp

import com.torrotec.auction.callback.FingerPrintCallBack
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

interface FingerPrintContract {
    interface View {
        fun onShowDialog()
        fun onHideDialog()
        fun onFailed()
        fun notificationRegistered(message: String)
        fun onSuccess(id: String, phone: String, uid: String)
    }

    interface Presenter {
        /**
         * The dialog passes the phone and uid that an earlier login saved in preferences.
         */
        fun onAuthenticate(phone: String, uid: String)
        fun registerUserNotification(notificationRequest: NotificationRequest)
    }

    interface Interactor {
        fun registerUserNotification(notificationRequest: NotificationRequest,
                                      responseDataCallBack: ResponseDataCallBack<String>)
        fun onAuthenticate(phone: String, uid: String, fingerPrintCallBack: FingerPrintCallBack)
    }
}
