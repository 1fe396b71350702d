/*
 * MVP contract for a user's won products: the presenter takes a user id and page, the interactor
 * fetches through a list callback, and the view receives the list and a status flag.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WonProduct

interface WonProductContract {
    interface Interactor {
        fun loadWonProductList(userid: Int, page: Int, wonProductList: ResponseListWithStatusCallback<WonProduct>)
    }

    interface Presenter {
        fun setView(view: WonProductContract.View)
        fun loadWonProductList(userid: Int, page: Int)
    }

    interface View : BaseMvpView {
        fun updateWonProduct(listWonProduct: List<WonProduct>, status: Boolean)
    }
}
