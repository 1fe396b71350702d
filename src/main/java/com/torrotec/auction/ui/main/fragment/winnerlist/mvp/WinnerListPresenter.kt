/*
 * Requests a page of winners through the interactor and passes each callback outcome to the view,
 * hiding the view's loading indicator on every outcome. setView must run before
 * loadSearchWinnerList, because the lateinit view is read inside the callback.
 */
package com.torrotec.auction.ui.main.fragment.winnerlist.mvp

import android.util.Log
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WinnerListResponse
import javax.inject.Inject

class WinnerListPresenter @Inject constructor(interactor: WinnerListInteractor) : WinnerListMvp.Presenter{

    private lateinit var view: WinnerListMvp.View
    private val interactor: WinnerListMvp.Interactor = interactor


    override fun setView(view: WinnerListMvp.View) {
        this.view =  view
    }

    override fun loadSearchWinnerList(page: Int, search: String) {
        Log.e("winnerListPresenter",""+page)
        interactor.getAllWinnerList(object : ResponseListWithStatusCallback<WinnerListResponse.Data> {
            // The list, status and page count go to the view as received, and onComplete then
            // hides the loader.
            override fun onSuccess(list: List<WinnerListResponse.Data>, status: Boolean, totalPage: Int) {
                if(view!=null){
                    view.updateSearchWinnerList(list, status, totalPage)
                }
                onComplete()
            }

            // The loader is hidden before the error message is shown to the view.
            override fun onFailure(message: String) {
               onComplete()
               view.onError(message)
            }

            // Only hides the loader; no message reaches the view.
            override fun onError() {
               onComplete()
            }

            override fun onComplete() {
                if( view != null)
                view.onHideLoading()
            }
        },page,search)

    }
}
