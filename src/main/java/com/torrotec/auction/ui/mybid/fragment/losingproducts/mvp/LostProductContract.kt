/*
 * Declares the contract for the lost-products screen: the view shows pages of LostProduct with a
 * status flag, the presenter takes a user id and page, and the interactor fetches them into a
 * ResponseListWithStatusCallback.
 */
package com.torrotec.auction.ui.mybid.fragment.losingproducts.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.LostProduct

interface LostProductContract {

    interface View :BaseMvpView{
         fun updateLostProductList(lostPrductList: List<LostProduct>,status: Boolean)
    }
    interface Presenter{
        fun loadLostProducts(userid: Int, page: Int)
    }
    interface Interactor{
        fun loadLostProducts(userid: Int, page: Int,
                                  responseListWithStatusCallback:
                                  ResponseListWithStatusCallback<LostProduct>)
    }
}
