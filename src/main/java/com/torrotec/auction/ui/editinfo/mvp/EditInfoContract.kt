/*
 * Defines the edit-info MVP roles: the presenter passes an edit request plus a callback to the
 * interactor, whose per-field errors and outcome come back as view calls.
 */
package com.torrotec.auction.ui.editinfo.mvp

import com.torrotec.auction.callback.EditInfoListenerCallBack
import com.torrotec.auction.entity.request.EditInfoRequest

interface EditInfoContract {
    interface Interactor{
        fun updateUserInfo(userRequest : EditInfoRequest, editInfoListenerCallBack: EditInfoListenerCallBack)
    }
    interface Presenter{
        fun updateUserInfo(userRequest : EditInfoRequest)
    }
    interface View{
        fun updateSuccess()
        fun updateFail()
        fun onFirstNameError()
        fun onLastNameError()
        fun onEmailError()
        fun displayUser()
    }
}
