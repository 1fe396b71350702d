package com.torrotec.auction.base

/**
 * - Declares the callbacks a view implements for its presenter
 */

interface BaseMvpView {

    /**
     * These are the callbacks a presenter drives. onError and onSuccess each carry a message
     * string.
     */
    fun onShowLoading()

    fun onHideLoading()

    fun onError(error: String)

    fun onSuccess(smg : String)

}
