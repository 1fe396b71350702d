/*
 * Passes notification register and unregister requests straight to NotificationData, together with
 * the caller's callback, so results reach the presenter through that callback.
 */
package com.torrotec.auction.ui.setting.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.entity.request.NotificationRequest

class SettingInteractor : SettingContract.Interactor {

    override fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        // A new NotificationData is made for each call, so the interactor holds no state between
        // requests.
        val notificationData = NotificationData()
        notificationData.registerUserNotification(notificationRequest, responseDataCallBack)
    }

    override fun unregisterUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        val notificationData = NotificationData()
        notificationData.unregisterUserNotification(notificationRequest, responseDataCallBack)

    }

}
