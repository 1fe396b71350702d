package com.torrotec.auction.ui.main.fragment.bestbid

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter
import com.torrotec.auction.ui.main.fragment.bestbid.mvp.BestBidContract
import com.torrotec.auction.ui.main.fragment.bestbid.mvp.BestBidPresenter
import com.torrotec.auction.util.network.CheckNetworkResponse
import com.paginate.Paginate

class BestBidFragment : BaseFragment(), BestBidContract.View {

    companion object {
        /**
         * One cached instance until it is destroyed; the per-view state is reset in onCreateView.
         */
        var bestBidFragment: BestBidFragment? = null

        fun getInstance(): BestBidFragment? {
            if (bestBidFragment != null) {
                return bestBidFragment
            } else {
                bestBidFragment = BestBidFragment()
                return bestBidFragment
            }
        }
    }

    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var rvBestBid: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var listBestBid: ArrayList<Auction>
    private lateinit var noDataMessage: TextView
    private lateinit var auctionListAdapter: AuctionListAdapter
    private var presenter: BestBidContract.Presenter = BestBidPresenter(this)
    var status: Boolean = true
    var page: Int = 1
    /**
     * Lets only one page request be in flight. It is set back to true when a page arrives or fails.
     */
    var isLoad = true

    private val callBack = object : Paginate.Callbacks {
        // Requests the current page, then advances it, so while loading, page is the requested
        // page plus one.
        override fun onLoadMore() {
            if (isLoad) {
                Log.e("PageBestBid", "$page")
                presenter.loadAuction(page);
                isLoad = false
                page++
            }
        }

        // Always false because isLoad already blocks duplicate requests.
        override fun isLoading(): Boolean {
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            // A false status from the server means no further pages exist.
            return !status
        }
    }


    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_best_bid, container, false)
        // The instance is reused, so paging state and the list must start fresh with each new
        // view.
        page = 1;
        status = true
        listBestBid = ArrayList();
        initView(mView)
        // Subscribes to live bid updates once each time the view is created.
        presenter.getBidAuction("bidAuction")
        // Starts the next load when the last 3 items come into view.
        Paginate.with(rvBestBid, callBack).setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup { 1 }.build()
        return mView
    }

    // The cached instance is let go at destroy, so it keeps no views or activity.
    override fun onDestroy() {
        super.onDestroy()
        if (bestBidFragment === this) bestBidFragment = null
    }

    private fun initView(mView: View) {
        noDataMessage = mView.findViewById(R.id.tvBestBidNoData)
        loadingProgressBar = mView.findViewById(R.id.myProgressBar)
        rvBestBid = mView.findViewById(R.id.rvBestBid)
        auctionListAdapter = AuctionListAdapter(context!!, listBestBid)
        rvBestBid.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvBestBid.adapter = auctionListAdapter
        swipeRefreshLayout = mView.findViewById(R.id.bestBidSwipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // Going back to page 1 makes updateAuctionList clear the list when the reply arrives.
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
        // The reply may come after the screen has closed.
        activity?.let { CheckNetworkResponse().checkResponse(it, message) }
        // A failed page reopens paging, so the next scroll or refresh asks that page again.
        if (!isLoad) {
            isLoad = true
            page = maxOf(1, page - 1)
        }
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccess(message: String) {
        Log.e("BestBidFragment", message);
    }

    override fun updateAuctionList(listAuction: List<Auction>, status: Boolean) {
        this.status = status;
        // page is already advanced past the requested one, so this is the first page
        if (page - 1 == 1) {
            listBestBid.clear()
            auctionListAdapter.notifyDataSetChanged()
        }
        isLoad = true
        listBestBid.addAll(listAuction)
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        // If 10 items were already shown and 5 are added, this inserts positions 10 to 14.
        auctionListAdapter.notifyItemRangeInserted(listBestBid.size - listAuction.size, listAuction.size)
        // The empty message is shown only when no pages remain and nothing is listed.
        if (!status && auctionListAdapter.itemCount == 0) {
            noDataMessage.visibility = View.VISIBLE
        } else {
            noDataMessage.visibility = View.GONE
        }
    }

    override fun updateItemBid(auction: Auction) {
        // Socket events arrive off the main thread, so the list is read, changed and notified on
        // the UI thread, where a refresh may be clearing or appending it. If the fragment is
        // detached, the update is dropped.
        activity?.runOnUiThread({
            // Matches by id and updates only the first matching row.
            for (i in 0 until listBestBid.size) {
                if (auction.id == listBestBid[i].id) {
                    listBestBid[i].totalBid = auction.totalBid;
                    listBestBid[i].currentPrice = auction.currentPrice;
                    auctionListAdapter.notifyItemChanged(i)
                    break;
                }
            }
        });
    }


}
