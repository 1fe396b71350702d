/*
 * Connects the edit-info view to its interactor: updateUserInfo hands over the request with an
 * anonymous callback that relays each interactor result to the matching view method, and
 * displayUser just asks the view to show the user.
 */
package com.torrotec.auction.ui.editinfo.mvp

import com.torrotec.auction.callback.EditInfoListenerCallBack
import com.torrotec.auction.entity.request.EditInfoRequest

class EditInfoPresener(val view: EditInfoContract.View): EditInfoContract.Presenter{

    /**
     * Being a var, it can be replaced after construction; each presenter starts with its own new
     * EditInfoInteractor.
     */
    var interactor : EditInfoContract.Interactor = EditInfoInteractor()
    fun displayUser(){
        this.view.displayUser()
    }

    override fun updateUserInfo(editInfoRequest: EditInfoRequest) {
        this.interactor.updateUserInfo(editInfoRequest,object: EditInfoListenerCallBack{

            override fun onComplete() {
                this@EditInfoPresener.view.updateSuccess()
            }

            override fun onFirstNameErro() {
                this@EditInfoPresener.view.onFirstNameError()
            }

            override fun onFail() {
                this@EditInfoPresener.view.updateFail()
            }

            override fun onLastNameErro() {
                this@EditInfoPresener.view.onLastNameError()
            }

            override fun onEmailErro() {
                this@EditInfoPresener.view.onEmailError()
            }
        })
    }
}
