/*
 * The presenter takes a user id for two independent loads, and each result comes back through its
 * own View method (updateUserInfo or updadteCredit).
 */
package com.torrotec.auction.ui.userinfo.mvp

import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse

interface UserInfoContract {

    interface View {
        fun showProgressbar()
        fun hideProgressbar()
        fun updadteCredit(credit: Credit)
        fun updateUserInfo(userResponse: UserResponse)
    }

    interface Presenter {
        fun loadUserInfo(id: Int)
        fun loadCredit(id: Int)
    }
}
