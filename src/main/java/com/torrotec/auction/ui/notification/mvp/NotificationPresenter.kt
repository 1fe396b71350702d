/*
 * Drives the notification view. setView must run before getNotifications, because the view field
 * is lateinit. Each request shows loading first, and every outcome from NotificationInteractor
 * hides it again. On success the page is handed to the view before loading hides, and on failure
 * the message is shown before loading hides.
 */
package com.torrotec.auction.ui.notification.mvp

import android.util.Log
import com.torrotec.auction.entity.response.Notification
import javax.inject.Inject

class NotificationPresenter @Inject constructor(var notificationInteractor: NotificationInteractor): NotificationContract.Presenter {
    private lateinit var view: NotificationContract.View

    override fun setView(view: NotificationContract.View){
        this.view = view;
    }

    override fun getNotifications(userId: Int, page: Int) {
        view.onShowLoading()
        Log.e("presenter:)", "called");
        notificationInteractor.getNotifications(userId,page, object:
            NotificationContract.Interactor.InteractorResponse<Notification> {
            override fun onSuccess(list: List<Notification>, status: Boolean, totalpage: Int) {
                view.onSuccess(list, status, totalpage);
                view.onHideLoading();
            }

            // onError carries no message, so the view only stops loading and is not shown any
            // error text.
            override fun onError() {
                view.onHideLoading();
            }
            // Completion also hides loading, so one request can hide it more than once if
            // completion follows another outcome.
            override fun onComplete() {
                view.onHideLoading();
            }

            override fun onFailure(message: String) {
                view.onError(message);
                view.onHideLoading();
            }

        })
    }
}
