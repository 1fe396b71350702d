/*
 * Shows auctions grouped by category in a list that loads more pages as the user scrolls, and can
 * be refreshed by swiping. Paginate calls onLoadMore, which asks the presenter for the current
 * page and advances the counter. The presenter replies through updateHomeAuction or onError, and
 * both reopen the isLoad gate. The status flag from the last reply ends paging, and updateItemBid
 * patches one auction's price and bid count in place without reloading.
 */
package com.torrotec.auction.ui.main.fragment.allauction

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.HomeAuction
import com.torrotec.auction.ui.main.adapter.AllAuctionWithCategoryAdapter
import com.torrotec.auction.ui.main.fragment.allauction.mvp.AllAuctionContract
import com.torrotec.auction.ui.main.fragment.allauction.mvp.AllAuctionPresenter
import com.torrotec.auction.util.network.CheckNetworkResponse
import com.paginate.Paginate

class AllAuctionFragment : BaseFragment(), AllAuctionContract.View {

    companion object {
        /**
         * One shared instance is handed out by getInstance and cleared in onDestroy, so the next
         * call builds a fresh fragment.
         */
        var allAuctionFragment: AllAuctionFragment? = null
        fun getInstance(): AllAuctionFragment? {
            if (allAuctionFragment == null) {
                allAuctionFragment = AllAuctionFragment()
            }
            return allAuctionFragment
        }
    }

    private var presenter: AllAuctionContract.Presenter = AllAuctionPresenter(this)
    private lateinit var auctionListAdapter: AllAuctionWithCategoryAdapter
    private lateinit var listAllAuction: ArrayList<HomeAuction>
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var rvAllAuction: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    /**
     * True while the server reports more pages; hasLoadedAllItems returns its negation, so false
     * stops further onLoadMore calls.
     */
    var status = true
    var page = 1
    /**
     * Guards against overlapping requests: it is cleared when a page is requested and set again
     * only by a reply or an error.
     */
    var isLoad = true
    //For Pagination
    private val callBack = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (isLoad) {
                Log.e("Page", "$page")
                // The page is sent before it is incremented, so afterwards page holds the next
                // page to ask for; e.g. requesting 1 leaves page at 2.
                presenter.loadHomeAuction(page, (activity as BaseActivity).currentLanguage.toString())
                isLoad = false
                page++
            }
        }

        override fun isLoading(): Boolean {
            // Always reports idle, so Paginate may call onLoadMore repeatedly; the isLoad check is
            // what drops those extra calls.
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            return !status
        }

    }

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_all_auction, container, false)
        listAllAuction = ArrayList()
        initView(view)
        presenter.getBidAuction("bidAuction")
        page = 1
        this.status = true
        // Loading starts when the list is within two items of its end, and a loading row is
        // appended meanwhile.
        Paginate.with(rvAllAuction, callBack)
            .setLoadingTriggerThreshold(2)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(null)
            .setLoadingListItemSpanSizeLookup { 1 }
            .build()
        return view
    }

    // The cached instance is let go at destroy, so it keeps no views or activity.
    override fun onDestroy() {
        super.onDestroy()
        if (allAuctionFragment === this) allAuctionFragment = null
    }

    private fun initView(view: View) {
        loadingProgressBar = view.findViewById(R.id.myProgressBar)
        rvAllAuction = view.findViewById(R.id.rvAllAuction)
        val linearLayoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        auctionListAdapter = AllAuctionWithCategoryAdapter(context!!, listAllAuction)
        rvAllAuction.layoutManager = linearLayoutManager
        rvAllAuction.adapter = auctionListAdapter

        swipeToRefresh = view.findViewById(R.id.allAuctionSwipeRefreshLayout)
        swipeToRefresh.setOnRefreshListener {
            // Resetting to page 1 makes the reply replace the list; the request is only sent if no
            // other load is in flight.
            page = 1
            callBack.onLoadMore()

        }
    }

    override fun onShowLoading() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    override fun onHideLoading() {
        loadingProgressBar.visibility = View.GONE
    }

    override fun onError(message: String) {
        var response = CheckNetworkResponse()
        // The reply may come after the screen has closed.
        activity?.let { response.checkResponse(it, message) }
        // A failed page reopens paging, so the next scroll or refresh asks that page again.
        if (!isLoad) {
            isLoad = true
            // Steps back to the page that failed; e.g. page 3 after a failed request for 2 becomes
            // 2 again, never below 1.
            page = maxOf(1, page - 1)
        }
        if (swipeToRefresh.isRefreshing) {
            swipeToRefresh.isRefreshing = false
        }
    }

    override fun updateHomeAuction(listHomeAuction: List<HomeAuction>, status: Boolean) {
        this.status = status
        // Since page was advanced after sending, page - 1 == 1 means this reply is for page 1, so
        // the old rows are dropped first.
        if (page - 1 == 1) {
            listAllAuction.clear()
            auctionListAdapter.notifyDataSetChanged()
        }

        listAllAuction.addAll(listHomeAuction)
        isLoad = true
        // New rows start at the old size; e.g. 10 rows plus 5 new gives size 15, notified from
        // index 10 for 5 items.
        auctionListAdapter.notifyItemRangeInserted(listAllAuction.size - listHomeAuction.size, listHomeAuction.size)

        if (swipeToRefresh.isRefreshing) {
            swipeToRefresh.isRefreshing = false
        }
    }

    override fun updateItemBid(auction: Auction) {
        val auctionId = auction.id
        val categoryId = auction.category.id
        // The list is read and changed on the UI thread, where a page load may be clearing or
        // appending it, along with the notify that redraws the row.
        activity?.runOnUiThread {
            val listAllAuctionSize = listAllAuction.size
            for (i in 0 until listAllAuctionSize) {
                // Finds the auction by category first, then by id within it; j is its position in
                // that category's own adapter.
                if (listAllAuction[i].category!!.id == categoryId) {
                    val auctionCount = listAllAuction[i].auctions.size
                    for (j in 0 until auctionCount) {
                        val listedAuction = listAllAuction[i].auctions[j]
                        if (listedAuction.id == auctionId) {
                            listedAuction.currentPrice = auction.currentPrice
                            listedAuction.totalBid = auction.totalBid
                            try {
                                // The inner adapter is looked up by category id; if none exists,
                                // the caught exception skips the redraw while the updated values
                                // stay in the list.
                                val categoryAdapter = auctionListAdapter.adapterMap[categoryId]!!
                                categoryAdapter.notifyItemChanged(j)
                            } catch (e: NullPointerException) {
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Success messages are ignored; list updates arrive through updateHomeAuction instead.
     */
    override fun onSuccess(message: String) {

    }


}
