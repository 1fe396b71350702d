/*
 * Forwards each winner list request for a page and search text straight to the injected
 * AllAuctionData, which reports back through the given callback.
 */
package com.torrotec.auction.ui.winnerList.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.entity.response.WinnerListResponse

import javax.inject.Inject

class WinnerListInteractor @Inject constructor(var dataManager: AllAuctionData) :WinnerListContract.Interactor {


    override fun loadWinnerList(callback: ResponseListWithStatusCallback<WinnerListResponse.Data>, page: Int, search: String) {
        dataManager.getWinnerList(callback,page,search)
    }

}
