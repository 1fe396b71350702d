/*
 * Shows a paged list of products the user lost, loading pages through the presenter as the list
 * scrolls near its end or is pulled to refresh. callBack.onLoadMore sends a request for the
 * current page and then advances page. The presenter answers with updateLostProductList or
 * onError, and either one allows loading again. Because page runs one ahead of the request in
 * flight, updateLostProductList can tell whether a first page should replace the list or a later
 * page should be appended.
 */
package com.torrotec.auction.ui.mybid.fragment.losingproducts

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.LostProduct
import com.torrotec.auction.ui.mybid.adapter.LostListAdapter
import com.torrotec.auction.ui.mybid.fragment.losingproducts.mvp.LostProductContract
import com.torrotec.auction.ui.mybid.fragment.losingproducts.mvp.LostProductPresent
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup

class LostProductFragment : BaseFragment(),LostProductContract.View{

    /**
     * This is created with the fragment, before any view exists, and reports its results back to
     * this fragment.
     */
    var presenter: LostProductContract.Presenter=LostProductPresent(this)
    lateinit var listLostProduct:ArrayList<LostProduct>
    lateinit var rvLostProduct:RecyclerView
    lateinit var lostAdapter: LostListAdapter
    var isLoadAllItem :Boolean =false
    lateinit var lostSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * The next page to request. It starts at 1 and is advanced by onLoadMore each time a request
     * is sent.
     */
    var page =1
    /**
     * isLoad lets only one request run at a time. It is cleared when a request is sent and set
     * again by updateLostProductList or onError.
     */
    var isLoad:Boolean =true
    /**
     * Sent with each request. setUserId replaces it for later requests only.
     */
    var userid=26
    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_lost_product,container,false)
        // The paging state is reset because onCreateView can run again on the same fragment
        // instance.
        isLoadAllItem =false
        page=1
        isLoad =true

        initControl(view)
        Paginate.with(rvLostProduct, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(object :LoadingListItemSpanLookup{
                    override fun getSpanSize(): Int {
                        return 1
                    }

                })
                .build()

        return view
    }

    private fun initControl(view: View) {
        listLostProduct = ArrayList()
        rvLostProduct=view.findViewById(R.id.rvLostProduct)
        lostSwipeRefreshLayout =view.findViewById(R.id.lostSwipeRefreshLayout)
        // The adapter holds listLostProduct itself, so the later clear and addAll calls on this
        // list change what it shows.
        lostAdapter= LostListAdapter(context!!,listLostProduct,(baseActivity.currentLanguage))
        rvLostProduct.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvLostProduct.adapter = lostAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lostSwipeRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Resetting to 1 makes the next response replace the list. If a request is already
                // running, isLoad is false and onLoadMore sends nothing.
                page=1
                callBack.onLoadMore()
            }
        })
    }
    var callBack: Paginate.Callbacks =object :Paginate.Callbacks{
        override fun onLoadMore() {
            if(isLoad){
                presenter.loadLostProducts(userid,page)
                isLoad =false
                // page is advanced after sending. For example, while page 3 is in flight, page
                // holds 4.
                page++
            }
        }

        override fun hasLoadedAllItems(): Boolean {
            return isLoadAllItem
        }

        override fun isLoading(): Boolean {
            return false
        }
    }
    fun setUserId(id: Int) {
        userid =id
    }

    override fun updateLostProductList(lostPrductList: List<LostProduct>, status: Boolean) {
        // status true means more pages may follow. false makes hasLoadedAllItems stop further
        // paging.
        isLoadAllItem =!status
        // page is one past the page just received, so page-1 == 1 marks a first page. For example,
        // a refresh sets page to 1, onLoadMore requests page 1 and sets page to 2, and here 2-1 ==
        // 1 clears the old rows.
        if((page-1)==1){
            listLostProduct.clear()
            lostAdapter.notifyDataSetChanged()
        }
        listLostProduct.addAll(lostPrductList)
        isLoad = true
        if(lostSwipeRefreshLayout.isRefreshing){
            lostSwipeRefreshLayout.isRefreshing =false
        }
        // The inserted range starts at the old size. With 10 rows and 5 new ones, positions 10 to
        // 14 are announced.
        lostAdapter.notifyItemRangeInserted(listLostProduct.size - lostPrductList.size, lostPrductList.size)
        Log.e("UpdateFragmentList",lostPrductList.size.toString()+"")
        // The empty text shows only when no more pages are reported and the adapter has no rows.
        // Otherwise it is hidden.
        if(!status && lostAdapter.itemCount == 0){
            view?.findViewById<TextView>(R.id.tvNodataLost)?.visibility = View.VISIBLE
        }
        else {
            view?.findViewById<TextView>(R.id.tvNodataLost)?.visibility = View.GONE
        }
    }

    override fun onShowLoading() {

    }

    override fun onHideLoading() {

    }

    override fun onError(message: String) {
        // The failed page is asked for again by the next scroll or refresh.
        page--
        isLoad = true
        lostSwipeRefreshLayout.isRefreshing = false
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun onSuccess(message: String) {

    }

}
