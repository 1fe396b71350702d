package com.torrotec.auction.ui.mybid.fragment.activingproducts

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.ui.mybid.adapter.ActiveListAdapter
import com.torrotec.auction.ui.mybid.fragment.activingproducts.mvp.ActivingProductContract
import com.torrotec.auction.ui.mybid.fragment.activingproducts.mvp.ActivingProductPresenter
import com.paginate.Paginate

class ActivingProductsFragment : BaseFragment(), ActivingProductContract.View {

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    /**
     * userid is read on each request, so it must be set before the first load for that load to use
     * it.
     */
    fun setUserId(userid: Int) {
        this.userid = userid
    }

    var presenter: ActivingProductContract.presenter = ActivingProductPresenter(this)
    lateinit var listActiveAdapter: ActiveListAdapter
    lateinit var loadingProgressBar: ProgressBar
    lateinit var rvActivingProduct: RecyclerView
    lateinit var activeSwipeRefreshLayout: SwipeRefreshLayout
    var page: Int = 1
    var isLoadAllItem: Boolean = false
    var isLoad = true
    lateinit var listActivingProduct: ArrayList<ActivingProduct>
    var userid = 26

    /**
     * Only one page request is in flight at a time: isLoad closes the gate until
     * updateActiveProductList or onError reopens it. page is advanced right after the request, so
     * while it runs page is one past the page being fetched.
     */
    var callBack: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (isLoad) {
                presenter.loadActivingProduct(userid, page)
                isLoad = false
                page++
            }
        }

        override fun isLoading(): Boolean {
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            return isLoadAllItem
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_activing_products, container, false)
        // State is reset on every view creation, because the fragment instance can outlive its
        // view.
        isLoadAllItem = false
        page = 1
        isLoad = true
        listActivingProduct = ArrayList()
        initControl(view)

        presenter.getBidAuction("bidAuction")


        Paginate.with(rvActivingProduct, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup { 1 }
                .build()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting page to 1 makes the reply count as the first page, so updateActiveProductList
        // clears the old items before adding the new ones.
        activeSwipeRefreshLayout.setOnRefreshListener{
            page=1
            callBack.onLoadMore()
        }
    }

    private fun initControl(view: View) {
        loadingProgressBar = view.findViewById(R.id.myProgressBar)
        rvActivingProduct = view.findViewById(R.id.rvActivingProduct)

        listActiveAdapter = ActiveListAdapter(context!!, listActivingProduct)
        rvActivingProduct.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvActivingProduct.adapter = listActiveAdapter
        activeSwipeRefreshLayout=view.findViewById(R.id.activingSwipeRefreshLayout)

    }

    override fun onHideLoading() {

    }

    override fun onShowLoading() {
    }

    override fun onError(message: String) {
        // The failed page is asked for again by the next scroll or refresh.
        page--
        isLoad = true
        activeSwipeRefreshLayout.isRefreshing = false
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listActiveAdapter.cancelTimers()
    }

    override fun onSuccess(message: String) {
        Log.e("OnSuccess", "Success")
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun updateActiveProductList(listActiveProduct: List<ActivingProduct>, status: Boolean) {
        // status true means more pages remain, so Paginate stops asking for more once it is false.
        isLoadAllItem = !status
        Log.e("isLoadAllITem", "->$isLoadAllItem")

        // page was already advanced, so this is the result for the first page: drop the old items
        if (page - 1 == 1) {
            listActivingProduct.clear()
            listActiveAdapter.notifyDataSetChanged()
        }

        listActivingProduct.addAll(listActiveProduct)
        isLoad = true
        if (activeSwipeRefreshLayout.isRefreshing){
            activeSwipeRefreshLayout.isRefreshing=false
        }
        Log.e("AdapterSize", "${listActiveAdapter.itemCount}")
        listActiveAdapter.notifyItemRangeInserted(listActivingProduct.size - listActiveProduct.size, listActiveProduct.size)

        // The empty-state text is shown only when no pages remain and the list is empty. A reply
        // that comes after the view is gone has no text to change.
        if (!status){
            if(listActiveAdapter.itemCount==0){
               this@ActivingProductsFragment.view?.findViewById<TextView>(R.id.tvNoDataActive)?.visibility=View.VISIBLE
               return
            }
        }
        this@ActivingProductsFragment.view?.findViewById<TextView>(R.id.tvNoDataActive)?.visibility=View.GONE


    }

    override fun updateItemBid(auction: Auction) {
        // The list is searched and updated on the UI thread, where refreshes change it too, so the
        // index found is still the row's. Without an activity, the update is dropped.
        activity?.runOnUiThread {
            val size = listActivingProduct.size

            // Every row whose auction id matches gets updated. Each row must have a non-null auction.
            for (index in 0 until size) {
                if (auction.id == listActivingProduct[index].auction!!.id) {
                    val prodcutAuction = listActivingProduct[index].auction!!
                    prodcutAuction.currentPrice = auction.currentPrice
                    listActiveAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
