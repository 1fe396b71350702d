/*
 * Drives the main screen: each load method calls the interactor with an anonymous callback that
 * pushes results into the view. setViewMvp must be called first, because view is lateinit and
 * every callback reads it. Only notification unregistering shows and hides a loading indicator;
 * the user and credit loads update the view on success and do nothing on completion.
 */
package com.torrotec.auction.ui.main.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SingleObserableCallback
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.AppVersion
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse
import javax.inject.Inject

class MainPresenter @Inject constructor(interactor: MainInteractor): MainContract.Presenter {

    lateinit var view: MainContract.View
    var interactor: MainContract.Interactor = interactor

    /**
     * Errors arrive as a string and go to the view's own version-error method.
     */
    override fun loadAppVersion() {
        interactor.loadAppVersion(object : SingleObserableCallback<AppVersion>{
            override fun onError(error: String) {
                if (view != null)
                    view.onLoadAppVersionError(error)
            }

            override fun onSuccess(t: AppVersion) {
                if (view != null)
                    view.onLoadAppVersionSuccess(t)
            }
        })
    }

    override fun setViewMvp(view: MainContract.View){
        this.view = view
    }

    /**
     * No loading indicator is shown here, so onComplete has nothing to undo.
     */
    override fun loadUserInfo(id : Int) {
        interactor.loadUserInfo(id,object : ResponseDataCallBack<UserResponse>{
            override fun onComplete() {
            }
            override fun onSuccess(t: UserResponse) {
                view.updateUserInfo(t)
            }
        })
    }

    override fun loadCredit(id: Int) {
        interactor.loadCreadit(id,object : ResponseDataCallBack<Credit>{
            override fun onComplete() {
            }

            override fun onSuccess(t: Credit) {
                view.updateCredit(t)
            }
        })
    }

    override fun unregisterUserNotification(notificationRequest: NotificationRequest) {
        // The indicator is shown before the request so that hideLoading in onComplete pairs with
        // it.
        view.showLoading()
        interactor.unregisterUserNotification(notificationRequest,object : ResponseDataCallBack<String>{
            override fun onComplete() {
                view.hideLoading()
            }

            override fun onSuccess(t: String) {
                // The view receives the fixed text "Success", not the string t from the data
                // layer; onComplete then hides the loader.
                view.notificationUnregistered("Success")
                onComplete()
            }
        })
    }


}
