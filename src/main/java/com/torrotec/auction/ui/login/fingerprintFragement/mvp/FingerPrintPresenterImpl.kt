/*
 * Sits between the fingerprint dialog and the interactor. It shows a progress indicator before
 * authenticating, hides it on either outcome, and then passes the result to the view. When push
 * registration succeeds, the result goes to the view, and its completion is ignored.
 */
package com.torrotec.auction.ui.login.fingerprintFragement.mvp

import com.torrotec.auction.callback.FingerPrintCallBack
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

class FingerPrintPresenterImpl(fingerPrintView: FingerPrintContract.View) : FingerPrintContract.Presenter {
    var view: FingerPrintContract.View? = fingerPrintView
    var interactor: FingerPrintContract.Interactor? = FingerPrintInteractorImpl()

    override fun registerUserNotification(notificationRequest: NotificationRequest) {
        interactor!!.registerUserNotification(notificationRequest, object :ResponseDataCallBack<String>{
            override fun onSuccess(t: String) {
                view!!.notificationRegistered(t)
            }

            override fun onComplete() {
            }
        })
    }

    override fun onAuthenticate(phone: String, uid: String) {
        // If no view is attached, the request is not sent at all.
        if (view!=null){
            view!!.onShowDialog()
            interactor!!.onAuthenticate(phone,uid,object: FingerPrintCallBack {
                override fun onSuccess(id: String, phone: String, uid: String) {
                    // Hiding comes first, so the progress indicator is gone before the view acts
                    // on the result.
                    view!!.onHideDialog()
                    view!!.onSuccess(id,phone,uid)
                }

                override fun onFailded() {
                    view!!.onHideDialog()
                    view!!.onFailed()
                }

            })
        }

    }


}
