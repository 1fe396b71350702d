/*
 * Defines the three roles of the Wing transaction screen. The view shows a loaded list with a
 * status flag, the presenter starts a load for a page and user id, and the interactor answers
 * through a callback.
 */
package com.torrotec.auction.ui.wingtransaction.mvp

import com.torrotec.auction.base.BaseMvpView
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WingTransaction

interface WingTransactionContract {
	interface View : BaseMvpView {
		fun updateWingTransactionList(listWingTransaction: List<WingTransaction>, status: Boolean)
	}
	
	interface Presenter {
		fun loadWingTransactionInfo(page: Int, uid: Int)
	}
	
	interface Interactor {
		fun loadWingTransactionInfo(page: Int, uid: Int, wingTransactionList: ResponseListWithStatusCallback<WingTransaction>)
	}
}
