/*
 * Drives winner list loading. setView must be called before loadWinnerList, because the view is
 * lateinit and an earlier call throws. Each load shows the loading indicator. On success it passes
 * the list and status to the view; on failure or error it hides loading and reports a message.
 */
package com.torrotec.auction.ui.winnerList.mvp

import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WinnerListResponse

import javax.inject.Inject

class WinnerListPresenter @Inject constructor(private val interactor: WinnerListInteractor) : WinnerListContract.Presenter {



    private lateinit var view : WinnerListContract.View


    override fun setView(view: WinnerListContract.View) {
        this.view = view
    }

    override fun loadWinnerList(page:Int, search: String) {
        view.onShowLoading()
        interactor.loadWinnerList(object : ResponseListWithStatusCallback<WinnerListResponse.Data> {
            override fun onSuccess(list: List<WinnerListResponse.Data>, status: Boolean, totalPage: Int) {
                view.updateAuctionList(list,status)
                // Loading is hidden only after the list reaches the view, and totalPage is not
                // used.
                onComplete()
            }

            // Failure and error end loading and are reported, so the view can ask again.
            override fun onFailure(message: String) {
                onComplete()
                view.onError(message)
            }

            override fun onError() {
                onComplete()
                view.onError("Error")
            }

            override fun onComplete() {
                view.onHideLoading()
            }


        },page,search)
    }


}
