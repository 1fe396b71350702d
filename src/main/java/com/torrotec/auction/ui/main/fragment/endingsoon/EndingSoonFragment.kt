/*
 * Shows auctions ordered by ending time in a paged list, fed by an injected presenter that reports
 * back through the view callbacks. onCreateView builds the list, hands this view to the presenter
 * and attaches Paginate, which calls onLoadMore as the user nears the end. Each request is guarded
 * by isLoad and advances page, and updateAuctionList or onError later reopens isLoad, so only one
 * page request is open at a time. Swipe-to-refresh resets page to 1 and reuses the same load path,
 * while updateItemBid patches single rows in place as bids change.
 */
package com.torrotec.auction.ui.main.fragment.endingsoon

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonContract
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonPresenter
import com.torrotec.auction.util.network.CheckNetworkResponse
import com.paginate.Paginate

import javax.inject.Inject

class EndingSoonFragment :BaseFragment(), EndingSoonContract.View{

    private val TAG: String = "EndingSoonFragment"
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var noDataMessage: TextView
    private lateinit var rvEndingSoon: RecyclerView
    private lateinit var auctionListAdapter: AuctionListAdapter
    private lateinit var listEndingSoon: ArrayList<Auction>

    /**
     * Set from each page reply; while true, Paginate treats the list as complete and stops asking
     * for pages.
     */
    var responseStatus: Boolean = false

    @Inject
    lateinit var presenter: EndingSoonPresenter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the next page to request, so after a request it is one ahead of the page in flight.
     */
    var page: Int = 1
    /**
     * Gate for onLoadMore; it is false while a page request is outstanding and set back to true by
     * updateAuctionList or onError.
     */
    var isLoad: Boolean = true

    companion object {
        var endingSoonFragment: EndingSoonFragment? = null
        val AUCTION_ORDER_BY: String = "ending-time"
        /**
         * Returns one cached instance, shared by every caller until it is destroyed.
         */
        fun getInstance() : EndingSoonFragment?{
            return if (endingSoonFragment!=null)
                endingSoonFragment
            else{
                endingSoonFragment = EndingSoonFragment()
                endingSoonFragment
            }
        }

        

    }

    /**
     * presenter is lateinit, so it must be injected here before onCreateView calls it, or that
     * access throws.
     */
    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View =  inflater.inflate(R.layout.fragment_ending_soon, container, false)
        presenter.setView(this)
        listEndingSoon = ArrayList()
        initView(view)
        presenter.getBidAuction("bidAuction")
        page = 1
        isLoad = true
        // Paginate calls onLoadMore when the list is within two items of its end, and shows its
        // default loading row spanning one column.
        Paginate.with(rvEndingSoon, callBack)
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
        if (endingSoonFragment === this) endingSoonFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View) {
        noDataMessage = view.findViewById(R.id.tvEndingSoonNoData)
        loadingProgressBar = view.findViewById(R.id.myProgressBar)
        rvEndingSoon = view.findViewById(R.id.rvEndingSoon)
        auctionListAdapter = AuctionListAdapter(context!!, listEndingSoon)
        rvEndingSoon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvEndingSoon.adapter = auctionListAdapter
        swipeRefreshLayout = view.findViewById(R.id.endingSwipeRefreshLayout)
        // Putting page back to 1 makes the reply take the clearing branch in updateAuctionList
        // instead of appending to the old rows.
        swipeRefreshLayout.setOnRefreshListener{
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
        if (swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onSuccess(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A false status is stored as responseStatus true, which tells Paginate that no more pages
     * exist.
     */
    override fun updateAuctionList(listAuction: List<Auction>, status: Boolean) {
        responseStatus = !status

        // page was already advanced when the request went out, so a reply for page 1 arrives with
        // page at 2; for example, refresh sets page to 1, onLoadMore asks for page 1 and moves
        // page to 2, and this branch drops the old rows.
        if (page-1 == 1){
            listEndingSoon.clear()
            auctionListAdapter.notifyDataSetChanged()
        }

        isLoad = true
        listEndingSoon.addAll(listAuction)

        if (swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }

        // Notifies only the appended range: with 10 rows held and 10 new ones, the range starts at
        // 20 - 10 = 10 with a count of 10.
        auctionListAdapter.notifyItemRangeInserted(listEndingSoon.size - listAuction.size, listAuction.size)

        // The empty message shows only when the reply marks the last page and the adapter holds no
        // rows at all.
        if (!status && auctionListAdapter.itemCount == 0){
            noDataMessage.visibility = View.VISIBLE
        } else  noDataMessage.visibility = View.GONE


    }

    override fun updateItemBid(auction: Auction) {
        // The list is read and changed on the UI thread, since this can be called from another
        // thread while a page load there clears or appends it.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                // Matching is by id, so an auction outside the loaded pages is ignored, and break
                // stops at the first match.
                for ((i, item) in listEndingSoon.withIndex()) {
                    if (auction.id == item.id) {
                        listEndingSoon[i].totalBid = auction.totalBid
                        listEndingSoon[i].currentPrice = auction.currentPrice
                        auctionListAdapter.notifyItemChanged(i)
                        break
                    }


                }
            }
        })
    }

    private val callBack: Paginate.Callbacks = object : Paginate.Callbacks{
        // Always false; duplicate requests are held back by the isLoad flag instead.
        override fun isLoading(): Boolean {
            return false
        }


        // Example: with page at 3 it requests page 3, closes isLoad and sets page to 4; a later
        // onError would move page back to 3 and reopen isLoad.
        override fun onLoadMore() {
            if (isLoad){//prevent call more than one time
                presenter.loadAuctionByEndingTime(page = page, orderByte = AUCTION_ORDER_BY, language = (activity as BaseActivity).currentLanguage.toString())
                isLoad = false
                page++
            }
        }


        override fun hasLoadedAllItems(): Boolean {
            return responseStatus
        }

    }

}
