/*
 * Shows a user's won products as a paged vertical list, fetched through the injected presenter.
 * Paginate calls callBack.onLoadMore near the end of the list, and a pull to refresh calls it with
 * page reset to 1. Each request sends the current page and advances it. The presenter answers with
 * updateWonProduct or onError, and both open the way for the next request. A status of false marks
 * the last page and stops further loading. setUserId must be called before the first load;
 * otherwise user id 0 is sent.
 */
package com.torrotec.auction.ui.mybid.fragment.winningproducts

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.WonProduct
import com.torrotec.auction.ui.mybid.adapter.WonListAdapter
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductContract
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductPresenter
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup
import javax.inject.Inject

class WonProductsFragment : BaseFragment(), WonProductContract.View {


    /**
     * Filled in by onInject and used at once in onCreateView, so injection must already have run.
     */
    @Inject
    lateinit var presenter: WonProductPresenter
    lateinit var listWonAdapter: WonListAdapter
    /**
     * The same instance is given to the adapter, and every change here is followed by a notify
     * call.
     */
    lateinit var wonProductList: ArrayList<WonProduct>
    lateinit var wonSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var rvWonRecyclerView: RecyclerView
    var userid=0
    /**
     * Next page to request. Once a request is sent it is one ahead, so page-1 is the page the
     * reply belongs to.
     */
    var page = 1
    /**
     * Only one request at a time: cleared when a request is sent, set again when a result or an
     * error arrives.
     */
    var isLoad = true
    /**
     * Set from the reply's status; hasLoadedAllItems returns it so Paginate stops asking for more.
     */
    var isLoadAllItem=false

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_won_product, container, false)

        presenter.setView(this)
        // A recreated view starts again from the first page with an empty list.
        page = 1
        wonProductList = ArrayList()
        initControl(view)
        // onLoadMore fires when the user scrolls within 2 items of the end. A loading row with the
        // library's default look is added, taking span 1.
        Paginate.with(rvWonRecyclerView, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(object : LoadingListItemSpanLookup {
                    override fun getSpanSize(): Int {
                        return 1
                    }
                })
                .build()

        return view
    }

    private fun initControl(view: View) {
        rvWonRecyclerView = view.findViewById(R.id.rvWonProduct)
        wonSwipeRefreshLayout = view.findViewById(R.id.wonSwipeRefreshLayout)
        // context!! throws if the fragment is not attached; here it is called from onCreateView.
        listWonAdapter = WonListAdapter(context!!, wonProductList, baseActivity.currentLanguage)
        rvWonRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvWonRecyclerView.adapter = listWonAdapter
    }

    fun setUserId(userid:Int){
        this.userid = userid

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wonSwipeRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Starts over from page 1, but onLoadMore sends nothing while an earlier request
                // is still pending.
                page = 1
                callBack.onLoadMore()
            }
        })

    }

    override fun onError(message: String) {
        // The failed page is asked for again by the next scroll or refresh.
        page--
        isLoad = true
        wonSwipeRefreshLayout.isRefreshing = false
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }

    }

    override fun onSuccess(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onShowLoading() {

    }

    override fun onHideLoading() {

    }

    var callBack: Paginate.Callbacks = object : Paginate.Callbacks{
        override fun onLoadMore() {
            // This guard is what prevents duplicate requests, since isLoading always reports
            // false.
            if (isLoad){
                presenter.loadWonProductList(userid,page)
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


    override fun updateWonProduct(listWonProduct: List<WonProduct>, status: Boolean) {
        // Example: status true means more pages exist, so isLoadAllItem stays false and scrolling
        // keeps loading.
        isLoadAllItem =!status
        // first page was loaded: drop the previously shown items
        if (page-1 == 1){
            wonProductList.clear()
            listWonAdapter.notifyDataSetChanged()
        }

        wonProductList.addAll(listWonProduct)
        isLoad = true
        if (wonSwipeRefreshLayout.isRefreshing)
            wonSwipeRefreshLayout.isRefreshing =false

        // The inserted range starts at the old size. For example, with 10 items shown and 5 added,
        // it starts at 10 and covers 5 items.
        listWonAdapter.notifyItemRangeInserted(wonProductList.size - listWonProduct.size, listWonProduct.size)

        // The empty-state text is shown only when the last page arrives and the list is empty;
        // otherwise it is hidden. A reply that comes after the view is gone has no text to change.
        if (!status){
        if (listWonAdapter.itemCount==0){
        getView()?.findViewById<TextView>(R.id.tvNoDataWon)?.visibility = View.VISIBLE
        return
        }
        }
        getView()?.findViewById<TextView>(R.id.tvNoDataWon)?.visibility = View.GONE


    }

}
