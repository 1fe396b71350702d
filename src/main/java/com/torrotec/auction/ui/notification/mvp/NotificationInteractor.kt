/*
 * Connects NotificationData to the notification contract. Each getNotifications call passes the
 * user id and page on to getNotificationsByUserId. Every outcome of that callback, whether
 * success, error, failure or completion, is relayed unchanged to the given InteractorResponse.
 */
package com.torrotec.auction.ui.notification.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.entity.response.Notification
import javax.inject.Inject

class NotificationInteractor  @Inject constructor(private var dataManager: NotificationData) : NotificationContract.Interactor {
    override fun getNotifications(
        userId: Int,
        page: Int,
        response: NotificationContract.Interactor.InteractorResponse<in Notification>
    ) {
        Log.e("Interactor:)", "called");
        dataManager.getNotificationsByUserId(userId, page, object: ResponseListWithStatusCallback<Any>{
            override fun onSuccess(list: List<Any>, status: Boolean, totalpage: Int) {
                // The data layer reports an untyped List<Any>. Because of type erasure this cast
                // does not check the elements, so a non-Notification element would only raise
                // ClassCastException once it is read as a Notification.
                response.onSuccess(list as List<Notification>, status, totalpage);
            }

            override fun onError() {
                response.onError();
            }

            override fun onFailure(message: String) {
                response.onFailure(message);
            }

            override fun onComplete() {
                response.onComplete();
            }


        })
    }
}
