/*
 * Connects a settings View to SettingInteractor: each request goes to the interactor, and a
 * success message comes back to the matching View method.
 */
package com.torrotec.auction.ui.setting.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.request.NotificationRequest

class SettingPresenter(val view: SettingContract.View) : SettingContract.Presenter {
    /**
     * Built here rather than passed in, so every presenter has its own SettingInteractor.
     */
    val interactor: SettingContract.Interactor = SettingInteractor()

    override fun registerUserNotification(notificationRequest: NotificationRequest) {
        interactor.registerUserNotification(notificationRequest, object : ResponseDataCallBack<String> {
            override fun onSuccess(t: String) {
                view.notificationRegistered(t)
            }

            // Nothing is done on completion, so the View hears only about successes.
            override fun onComplete() {

            }
        })

    }

    override fun unregisterUserNotification(notificationRequest: NotificationRequest) {
        interactor.unregisterUserNotification(notificationRequest, object : ResponseDataCallBack<String> {
            override fun onSuccess(t: String) {
                view.notificationUnregistered(t)
            }

            override fun onComplete() {

            }
        })

    }

}
