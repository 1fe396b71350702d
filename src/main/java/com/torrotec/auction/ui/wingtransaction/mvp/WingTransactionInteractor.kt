/*
 * Forwards a page and user id request straight to a new WingTransactionData, logging the arguments
 * before the call and the callback after it.
 */
package com.torrotec.auction.ui.wingtransaction.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.data.WingTransactionData
import com.torrotec.auction.entity.response.WingTransaction

class WingTransactionInteractor : WingTransactionContract.Interactor {
    override fun loadWingTransactionInfo(page: Int, uid: Int, wingTransactionList: ResponseListWithStatusCallback<WingTransaction>) {
        Log.e("Interactor","$page  $uid")
        // Results reach the caller only through the callback, because nothing is returned from
        // this method.
        WingTransactionData().getWingTransactionData(page, uid, wingTransactionList)
        Log.e("Interactor","interator" +wingTransactionList)
    }

}
