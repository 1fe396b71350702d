/*
 * Fetches one page of a user's lost products by passing the presenter's callback straight to a new
 * MyBidProductData, then logs the user id and page.
 */
package com.torrotec.auction.ui.mybid.fragment.losingproducts.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.MyBidProductData
import com.torrotec.auction.entity.response.LostProduct

class LostProductInteractor : LostProductContract.Interactor {
    override fun loadLostProducts(userid: Int, page: Int, responseListWithStatusCallback: ResponseListWithStatusCallback<LostProduct>) {
        // The callback is passed on unchanged, so the presenter's handlers get whatever results
        // MyBidProductData reports.
        MyBidProductData().getLostData(userid, page, responseListWithStatusCallback)
        Log.e("LostInteractor", "data->" + userid + " " + page)

    }
}
