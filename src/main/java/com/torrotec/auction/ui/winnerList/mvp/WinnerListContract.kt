/*
 * Defines the winner list MVP roles. The presenter takes a view, a page and search text, and
 * passes them to the interactor with a list callback. The view then receives each loaded list with
 * its status flag.
 */
package com.torrotec.auction.ui.winnerList.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WinnerListResponse

interface WinnerListContract {

    interface View : BaseMvpView {

        fun updateAuctionList (winnerList : List<WinnerListResponse.Data>,status : Boolean)

    }

    interface Presenter {

        fun setView(view : WinnerListContract.View)

        fun loadWinnerList(page : Int, search : String)

    }

    interface Interactor {

        fun loadWinnerList(winnerList : ResponseListWithStatusCallback<WinnerListResponse.Data>,page : Int, search : String)

    }

}
