/*
 * Hands a won-products request for one user and page to the injected data layer, which reports
 * back through the caller's callback, and logs the user id and page after handing it off.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.MyBidProductData
import com.torrotec.auction.entity.response.WonProduct
import javax.inject.Inject

class WonProductInteractor @Inject constructor(private val dataManager: MyBidProductData) : WonProductContract.Interactor {

    override fun loadWonProductList(userid: Int, page: Int, wonProductList: ResponseListWithStatusCallback<WonProduct>) {
        dataManager.getWonData(userid, page, wonProductList)
        Log.e("Interactor", "Interactor-> userid:" + userid + " Page:" + page)
    }

}
