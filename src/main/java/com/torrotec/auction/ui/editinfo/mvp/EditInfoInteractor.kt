/*
 * Validates an edit-info request and forwards it to EditInfoData only when no check fails. Every
 * check runs even after an earlier one fails, so each bad field gets its own callback in a single
 * pass.
 */
package com.torrotec.auction.ui.editinfo.mvp

import android.text.TextUtils
import android.util.Patterns

import com.torrotec.auction.callback.EditInfoListenerCallBack
import com.torrotec.auction.data.EditInfoData
import com.torrotec.auction.entity.request.EditInfoRequest

class EditInfoInteractor: EditInfoContract.Interactor {

    override fun updateUserInfo(userRequest: EditInfoRequest, editInfoListenerCallBack: EditInfoListenerCallBack) {

        var cancel: Boolean = false

        if(TextUtils.isEmpty(userRequest.firstName)|| userRequest.firstName!!.trim().isEmpty()){
            cancel = true
            editInfoListenerCallBack.onFirstNameErro()
        }

        if(TextUtils.isEmpty(userRequest.lastName) || userRequest.lastName!!.trim().isEmpty()){
            cancel = true
            editInfoListenerCallBack.onLastNameErro()
            userRequest.lastName?.trim()
        }


        // Email is optional: an empty value skips the format check, so only a non-empty address
        // that fails Patterns.EMAIL_ADDRESS blocks the update.
        if(!TextUtils.isEmpty(userRequest.email) && !Patterns.EMAIL_ADDRESS.matcher(userRequest.email).matches()){
            cancel = true
            editInfoListenerCallBack.onEmailErro()
        }

        if(!cancel){
            EditInfoData().editInfo(userRequest,editInfoListenerCallBack)
        }
    }

}
