/*
 * Defines the contract for the winner-list screen: the view asks the presenter for a page, the
 * presenter asks the interactor, and results come back through a callback to the view.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WinnerListResponse

interface WinnerListMvp {

    interface Interactor{
        fun getAllWinnerList(callback: ResponseListWithStatusCallback<WinnerListResponse.Data>, page: Int, search: String)
    }

    interface Presenter{
        fun loadSearchWinnerList(page: Int,search: String)
        fun setView(view: WinnerListMvp.View)
    }

   interface View: BaseMvpView{
        fun updateSearchWinnerList(list:List<WinnerListResponse.Data>,status : Boolean,totalPage : Int)
   }

}
