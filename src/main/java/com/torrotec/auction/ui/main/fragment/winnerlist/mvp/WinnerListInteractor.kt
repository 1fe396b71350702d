/*
 * Passes winner-list requests straight to the injected AllAuctionData, which returns the requested
 * page of results through the caller's callback.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.WinnerListResponse
import javax.inject.Inject

class WinnerListInteractor @Inject constructor(private val dataManager: AllAuctionData) : WinnerListMvp.Interactor{


    /**
     * Adds no paging or filtering of its own; page and search reach getWinnerList unchanged.
     */
    override fun getAllWinnerList(callback: ResponseListWithStatusCallback<WinnerListResponse.Data>, page: Int, search: String) {
        dataManager.getWinnerList(callback,page,search)
    }

}
