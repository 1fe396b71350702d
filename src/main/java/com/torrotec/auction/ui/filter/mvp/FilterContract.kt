/*
 * Declares the three roles of the filter screen: the presenter turns each request into an
 * interactor call with a callback, the interactor fetches the data, and the callback's result
 * reaches the view through methods such as searchProducts, setCategoryAdapter and updateItemBid.
 * setImageFilter and setImageCategory differ, since the presenter passes them straight to the view
 * with no interactor step.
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

interface FilterContract {
    interface View {
        /**
         * status is passed through unchanged from the list callback's onSuccess.
         */
        fun searchProducts(list: List<Auction>, status: Boolean)
        /**
         * A page request failed; it brought no list.
         */
        fun searchFailed()
        fun setCategoryAdapter(categoryResponse: CategoryResponse)
        fun setFilterAdapter(filter: ArrayList<String>)
        /**
         * Reaches the view only by relay from Presenter.setImageFilter, with the same position,
         * list and adapter.
         */
        fun setImageFilter(postition: Int, listView: ListView, filterAdapter: FilterAdapter)
        fun setImageCategory(postition: Int, listView: ListView, adapter: CategoryAdapter)
        fun updateItemBid(auction: Auction)
    }

    interface Interactor {
        fun getCategories(language: String, responseDataCallBack: ResponseDataCallBack<CategoryResponse>)
        fun getFilter(responseDataCallBack: ResponseDataCallBack<ArrayList<String>>)
        /**
         * The event name picks the socket event to listen on, and each emission of it yields one
         * onSuccess with a parsed Auction.
         */
        fun getBidAuction(callback: ResponseObjectCallback<Auction>, event:String)
        /**
         * cid may be null, and all five values go unchanged to the data layer.
         */
        fun getAuctions(
                responssListWithStatusCallback: ResponseListWithStatusCallback<Auction>,
                cid: Int?,
                pg: Int,
                search: String,
                sort: String,
                language: String
        )
    }

    interface Presenter {
        fun getCategories(language: String)
        fun getFilter()
        fun getAuctions(
                cid: Int?,
                pg: Int,
                search: String,
                sort: String,
                language: String
        )

        fun setImageFilter(postition: Int, listView: ListView, filterAdapter: FilterAdapter)
        fun setImageCategory(postition: Int, listView: ListView, adapter: CategoryAdapter)
        fun getBidAuction(event:String)
    }
}
