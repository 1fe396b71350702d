/*
 * Lists the auctions of one category page by page in a RecyclerView and acts as the view for the
 * CategoryItemContract presenter. Loading runs through the Paginate callbacks: onLoadMore asks the
 * presenter for the current page, closes the isLoad gate and advances page, and updateAuctionList
 * or onError opens the gate again. The status from the last response tells Paginate whether more
 * pages exist. Pull-to-refresh resets page to 1, and a first-page response clears the list before
 * new rows are added. updateItemBid changes the bid totals and prices of rows already on screen.
 */
package com.torrotec.auction.ui.category.categoryListItem.fragment

import android.annotation.SuppressLint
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
import com.torrotec.auction.ui.category.categoryListItem.fragment.mvp.CategoryItemContract
import com.torrotec.auction.ui.category.categoryListItem.fragment.mvp.CategoryItemPresenterImpl
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup

@SuppressLint("ValidFragment")
class CategoryListItemFragment : BaseFragment, CategoryItemContract.View {

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }


    /**
     * Category whose auctions are loaded; set by the constructor and read back from arguments in
     * onCreateView.
     */
    var cateId: Int = 0


    /**
     * Created together with the fragment and given this fragment as its view, so results come back
     * through the override methods below.
     */
    private var presenter: CategoryItemContract.Presenter = CategoryItemPresenterImpl(this)
    private lateinit var rvCategory: RecyclerView
    private lateinit var auctionListAdapter: AuctionListAdapter
    private lateinit var listCategories: ArrayList<Auction>
    private lateinit var categorySwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the last status passed to updateAuctionList; false makes hasLoadedAllItems report the
     * end.
     */
    var status = true
    /**
     * Next page to request; it is already one ahead while a request is pending.
     */
    var page = 1
    /**
     * Open when no request is pending; onLoadMore does nothing while it is false.
     */
    var isLoad = true
    private var progressBar: ProgressBar? = null

    // The no-argument constructor is the one used when the fragment is restored; cateId then
    // comes back from the arguments.
    constructor()

    constructor(cateId: Int) {
        this.cateId = cateId
        // Storing the id in arguments lets it survive recreation, when the no-argument constructor
        // runs.
        arguments = Bundle().apply { putInt("cateId", cateId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        // Uses the field value when no arguments are set.
        cateId = arguments?.getInt("cateId") ?: cateId
        presenter.getBidAuction("bidAuction")
        page = 1
        listCategories = ArrayList()

        initView(view)
        // Requests page 1 right away; if Paginate also calls onLoadMore when it is built, the
        // closed isLoad gate ignores that call.
        callBack.onLoadMore()
        // Paginate calls onLoadMore when the list is scrolled within two items of its end, until
        // hasLoadedAllItems returns true.
        Paginate.with(rvCategory, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(LoadingListItemSpanLookup { 1 })
                .build()
        return view
    }

    fun initView(view: View) {
        rvCategory = view.findViewById(R.id.rvCategory)

        auctionListAdapter = AuctionListAdapter(context!!, listCategories)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        rvCategory.layoutManager = layoutManager
        rvCategory.adapter = auctionListAdapter
        categorySwipeRefreshLayout = view.findViewById(R.id.categorySwipeRefreshLayout)
        // A refresh starts again at page 1; updateAuctionList then clears the old rows because
        // page - 1 equals 1.
        categorySwipeRefreshLayout.setOnRefreshListener {
            page=1
            callBack.onLoadMore()
        }
    }


    override fun onError(message: String) {
        Log.e("onError", "Load Auction Error")
        // The failed page is asked again by the next scroll or refresh: page goes back to it
        // (it was bumped when the request went out) and the gate reopens.
        if (page > 1) page--
        isLoad = true
        if (categorySwipeRefreshLayout.isRefreshing) categorySwipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccess(message: String) {
        Log.e("onSuccess", "Load Auction Success")
    }

    private val callBack = object : Paginate.Callbacks {

        override fun onLoadMore() {
            if (isLoad) {
                Log.e("PageBestBid", "$page")
                // The language setting comes from the hosting activity, which is cast to
                // BaseActivity.
                presenter.loadAuction(cateId, page, (activity as BaseActivity).currentLanguage.toString())
                isLoad = false
                page++
            }
        }


        override fun isLoading(): Boolean {
            // Indicate whether new page loading is in progress or not
            return false
        }


        override fun hasLoadedAllItems(): Boolean {
            // Indicate whether all data (pages) are loaded or not
            return !status
        }
    }

    override fun onHideLoading() {
    }

    override fun onShowLoading() {
    }

    override fun updateAuctionList(listAuction: List<Auction>, status: Boolean) {
        this.status = status
        // page was increased when the request went out, so page - 1 == 1 means this response is
        // page 1: after requesting page 1, page is 2 and the old rows are removed first.
        if (page - 1 == 1) {
            listCategories.clear()
            auctionListAdapter.notifyDataSetChanged()
        }
        if (categorySwipeRefreshLayout.isRefreshing) categorySwipeRefreshLayout.isRefreshing = false
        isLoad = true
        listCategories.addAll(listAuction)
        // Only the added range is reported to the adapter: 10 rows plus 5 new ones gives start 10
        // and count 5.
        auctionListAdapter.notifyItemRangeInserted(listCategories.size - listAuction.size, listAuction.size)
    }


    /**
     * Every row with the same id gets the new totalBid and currentPrice. The write and
     * notifyItemChanged are posted with runOnUiThread, and nothing changes once the fragment has
     * no activity.
     */
    override fun updateItemBid(auction: Auction) {
        for (i in 0 until listCategories.size) {
            if (auction.id == listCategories[i].id && activity != null) {
                activity!!.runOnUiThread {
                    listCategories[i].totalBid = auction.totalBid
                    listCategories[i].currentPrice = auction.currentPrice
                    auctionListAdapter.notifyItemChanged(i)
                }
            }
        }
    }

}
