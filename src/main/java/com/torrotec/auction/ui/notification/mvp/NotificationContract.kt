/*
 * Sets out the MVP roles for paging notifications. The presenter gets its view through setView,
 * then takes a user id and page. The interactor fetches and reports through InteractorResponse.
 * The view receives the list with a status and the total page count.
 */
package com.torrotec.auction.ui.notification.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.entity.response.Notification

interface NotificationContract{
    interface View : BaseMvpView {
        fun onSuccess(response: List<Notification>, status: Boolean, totlalPage: Int)
    }
    interface Presenter {
        fun getNotifications(userId: Int, page: Int)
        fun setView(view: View)
    }
    interface Interactor {
        fun getNotifications(userId: Int, page: Int, response: InteractorResponse<in Notification>)
        interface InteractorResponse<T>{
            fun onSuccess(list: List<T>, status: Boolean, totalpage: Int)
            fun onComplete()
            fun onError()
            fun onFailure(message: String)
        }
    }
}
