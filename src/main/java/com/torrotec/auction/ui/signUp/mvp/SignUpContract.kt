/*
 * Declares the three roles of the sign-up flow: the view shows progress and the outcome, the
 * presenter takes the form fields, and the interactor sends the requests and reports back through
 * a SignUpCallback or ResponseDataCallBack.
 */
package com.torrotec.auction.ui.signUp.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SignUpCallback
import com.torrotec.auction.entity.request.NotificationRequest

interface SignUpContract {
    interface View{
        fun onShowProgressBar()
        fun onHideProgressBar()
        /**
         * Receives the new account's id, phone and uid, each as a string.
         */
        fun onSuccess(id:String,phone:String,uid:String)
        fun onFailed()
        fun notificationRegistered(message: String)
    }

    interface Presentor{
        fun signUp(uid:String,phone:String,firstname:String,lastname:String,email:String,gender:String)
        fun registerUserNotification(notificationRequest: NotificationRequest)
    }
    interface  Interactor{
        fun signUp( uid: String, phone: String,firstname:String,lastname:String,email:String,gender:String,signUpCallback: SignUpCallback)
        fun registerUserNotification(notificationRequest: NotificationRequest,responseDataCallBack:ResponseDataCallBack<String>)
    }
}
