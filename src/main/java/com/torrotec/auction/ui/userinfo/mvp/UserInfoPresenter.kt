package com.torrotec.auction.ui.userinfo.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.data.CreditData
import com.torrotec.auction.data.UserData
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse

/**
 * Creates a fresh UserData and CreditData per call, like MainInteractor. On a network error
 * both sources call only onComplete, so the progress bar is hidden without new data.
 */
class UserInfoPresenter(var view: UserInfoContract.View) : UserInfoContract.Presenter {

    override fun loadUserInfo(id: Int) {
        view.showProgressbar()
        UserData().userDataResponse(id, object : ResponseDataCallBack<UserResponse> {
            override fun onSuccess(t: UserResponse) {
                view.updateUserInfo(t)
            }

            override fun onComplete() {
                view.hideProgressbar()
            }
        })
    }

    override fun loadCredit(id: Int) {
        CreditData().getCreditData(id, object : ResponseDataCallBack<Credit> {
            override fun onSuccess(t: Credit) {
                view.updadteCredit(t)
            }

            override fun onComplete() {
            }
        })
    }
}
