/*
 * Routes main-screen data requests to data-layer classes and hands them the presenter's callback
 * untouched. App settings come from the injected AppSettingData, while the user, credit and
 * notification calls each construct a new UserData, CreditData or NotificationData per request.
 */
package com.torrotec.auction.ui.main.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.SingleObserableCallback
import com.torrotec.auction.data.AppSettingData
import com.torrotec.auction.data.CreditData
import com.torrotec.auction.data.NotificationData
import com.torrotec.auction.data.UserData
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.AppVersion
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse
import javax.inject.Inject

class MainInteractor @Inject constructor(var appSettingData : AppSettingData) : MainContract.Interactor{

    override fun loadUserInfo(id : Int,responseDataCallBack: ResponseDataCallBack<UserResponse>) {
        // A new UserData is created on every call, so this class keeps no state between requests.
        UserData().userDataResponse(id,responseDataCallBack)
    }

    override fun loadAppVersion(respose: SingleObserableCallback<AppVersion>) {
        // This is the only request that uses the injected dependency, so replacing that dependency
        // changes only the version lookup.
        appSettingData.getAppVersion(respose)
    }

    override fun loadCreadit(userId :Int,responseDataCallBack: ResponseDataCallBack<Credit>) {
        CreditData().getCreditData(userId,responseDataCallBack)
    }

    override fun unregisterUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        NotificationData().unregisterUserNotification(notificationRequest,responseDataCallBack)
    }

}
