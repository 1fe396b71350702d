/*
 * Declares the three roles of the settings screen's notification flow: the View receives server
 * messages, the Presenter takes a NotificationRequest from the screen, and the Interactor does the
 * work and answers through a ResponseDataCallBack<String>.
 */
package com.torrotec.auction.ui.setting.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

interface SettingContract {
    interface View {
        fun notificationRegistered(message: String)
        fun notificationUnregistered(message: String)
    }

    interface Presenter {
        fun registerUserNotification(notificationRequest: NotificationRequest)
        fun unregisterUserNotification(notificationRequest: NotificationRequest)

    }

    interface Interactor {
        fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>)
        fun unregisterUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>)
    }
}
