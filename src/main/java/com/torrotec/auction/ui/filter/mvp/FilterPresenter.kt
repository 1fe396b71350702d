/*
 * Turns each presenter request into an interactor call and routes the callback outcome to the
 * view. Successful results go to the view's matching method. For auction pages, both error and
 * failure reach view.searchFailed. In the bid, category and filter callbacks only onSuccess acts,
 * and the other outcomes are dropped. The interactor defaults to FilterInteractor but is a public
 * var, so it can be swapped before requests are made, while the view is fixed at construction.
 */
package com.torrotec.auction.ui.filter.mvp

import android.widget.ListView
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.CategoryResponse
import com.torrotec.auction.ui.filter.adapter.CategoryAdapter
import com.torrotec.auction.ui.filter.adapter.FilterAdapter

class FilterPresenter(val view: FilterContract.View) : FilterContract.Presenter {
    /**
     * Replacing this affects only calls made afterwards, and callbacks already handed out keep
     * reporting to the same view.
     */
    var interactor: FilterContract.Interactor = FilterInteractor()
    override fun getBidAuction(event: String) {
        // Each emission of the event sends the parsed auction to view.updateItemBid, and the
        // socket's other outcomes are ignored.
        interactor.getBidAuction(object :ResponseObjectCallback<Auction>{
            override fun onSuccess(auction: Auction) {
                view.updateItemBid(auction)
            }

            override fun onComplete() {
            }

            override fun onError() {
            }

            override fun onFailure(message: String) {
            }

        },event)
    }

    override fun getCategories(language: String) {
        interactor.getCategories(language, object : ResponseDataCallBack<CategoryResponse> {
            override fun onSuccess(t: CategoryResponse) {
                view.setCategoryAdapter(t)
            }

            override fun onComplete() {
            }
        })
    }

    override fun getFilter() {
        interactor.getFilter(object : ResponseDataCallBack<ArrayList<String>> {
            override fun onSuccess(t: ArrayList<String>) {
                view.setFilterAdapter(t)
            }

            override fun onComplete() {
            }
        })
    }

    override fun getAuctions(cid: Int?, pg: Int, search: String, sort: String, language: String) {
        // Success brings the list; error and failure end the load without one.
        interactor.getAuctions(object : ResponseListWithStatusCallback<Auction> {
            // totalPage is dropped here, so the view gets only the page's list and the status
            // flag.
            override fun onSuccess(list: List<Auction>, status: Boolean, totalPage: Int) {
                view.searchProducts(list, status)
            }

            override fun onComplete() {
            }

            override fun onError() {
                view.searchFailed()
            }

            override fun onFailure(message: String) {
                view.searchFailed()
            }
        }, cid, pg, search, sort, language)
    }

    /**
     * A pure relay to the view that involves no interactor.
     */
    override fun setImageFilter(postition: Int, listView: ListView, filterAdapter: FilterAdapter) {
        view.setImageFilter(postition, listView, filterAdapter)
    }

    override fun setImageCategory(postition: Int, listView: ListView, adapter: CategoryAdapter) {
        view.setImageCategory(postition, listView, adapter)
    }
}
