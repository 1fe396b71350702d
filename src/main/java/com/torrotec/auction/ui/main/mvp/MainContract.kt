/*
 * Declares the main screen's contract: the presenter turns view requests into interactor calls.
 * The interactor reports back through ResponseDataCallBack, or through SingleObserableCallback for
 * the app version, and the presenter turns those results into View updates.
 */
package com.torrotec.auction.ui.main.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SingleObserableCallback
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.AppVersion
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse

interface MainContract  {

    interface Presenter{
        fun loadUserInfo(id : Int)
        fun setViewMvp(view: View)
        fun loadCredit(id: Int)
        fun unregisterUserNotification(notificationRequest: NotificationRequest)
        fun loadAppVersion()
    }

    /**
     * Each method takes the callback that will receive its result; the credit call is named
     * loadCreadit here, while the presenter exposes loadCredit.
     */
    interface Interactor{
        fun loadUserInfo(id : Int, responseDataCallBack: ResponseDataCallBack<UserResponse>)
        fun loadCreadit(userId :Int,responseDataCallBack: ResponseDataCallBack<Credit>)
        fun unregisterUserNotification(notificationRequest: NotificationRequest,responseDataCallBack: ResponseDataCallBack<String>)
        fun loadAppVersion(respose : SingleObserableCallback<AppVersion>)
    }

    interface View{
        fun updateUserInfo(user: UserResponse)
        fun showLoading()
        fun hideLoading()
        fun updateCredit(credit: Credit)
        fun notificationUnregistered(message: String)
        /**
         * The version lookup has separate success and error methods, unlike the other results,
         * which have no error method on this view.
         */
        fun onLoadAppVersionSuccess(appVersion: AppVersion)
        fun onLoadAppVersionError(error: String)
    }


}
