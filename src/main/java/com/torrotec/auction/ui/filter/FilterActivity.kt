package com.torrotec.auction.ui.filter

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.CategoryResponse
import com.torrotec.auction.ui.filter.adapter.CategoryAdapter
import com.torrotec.auction.ui.filter.adapter.FilterAdapter
import com.torrotec.auction.ui.filter.mvp.FilterContract
import com.torrotec.auction.ui.filter.mvp.FilterPresenter
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter
import com.paginate.Paginate

/**
 * Search screen: a search text, a category choice and a sort choice select the auctions listed
 * below them, page by page, with live prices.
 */
class FilterActivity : BaseActivity(), FilterContract.View {

    private lateinit var presenter: FilterContract.Presenter
    private lateinit var etSearch: EditText
    private lateinit var lvCategory: ListView
    private lateinit var lvSort: ListView
    private lateinit var rvFilter: RecyclerView
    private lateinit var tvNoData: TextView
    private lateinit var auctionListAdapter: AuctionListAdapter
    private var categoryAdapter: CategoryAdapter? = null
    private var filterAdapter: FilterAdapter? = null
    private val auctions = ArrayList<Auction>()
    private val handler = Handler()

    // What the list shows: "" and null mean no search text, any category, no sort.
    private var search = ""
    private var categoryId: Int? = null
    private var sort = ""

    // page is the next page to ask for; hasMore is the last accepted response's status.
    private var page = 1
    private var hasMore = true
    // One request at a time: responses carry no query, so a choice made while one is due waits
    // for it, drops it and asks again.
    private var loading = false
    private var reloadPending = false

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        setupToolbar(getString(R.string.search))
        presenter = FilterPresenter(this)
        initView()

        presenter.getFilter()
        presenter.getCategories(currentLanguage.toString())
        presenter.getBidAuction(BID_AUCTION_EVENT)

        reload()
        Paginate.with(rvFilter, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
    }

    private fun initView() {
        etSearch = findViewById(R.id.etSearch)
        lvCategory = findViewById(R.id.lvCategory)
        lvSort = findViewById(R.id.lvSort)
        rvFilter = findViewById(R.id.rvFilter)
        tvNoData = findViewById(R.id.tvFilterNoData)

        auctionListAdapter = AuctionListAdapter(this, auctions)
        rvFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvFilter.adapter = auctionListAdapter

        // Searches once typing has paused for a second, or at once on the keyboard's search key.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ applySearch() }, SEARCH_DELAY_MS)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler.removeCallbacksAndMessages(null)
                applySearch()
                true
            } else {
                false
            }
        }

        findViewById<Button>(R.id.btnCategory).setOnClickListener { togglePanel(lvCategory, lvSort) }
        findViewById<Button>(R.id.btnSort).setOnClickListener { togglePanel(lvSort, lvCategory) }

        // Parent categories are headers with id -1; only child categories are choices. Choosing
        // the chosen one again goes back to all categories.
        lvCategory.setOnItemClickListener { _, _, position, id ->
            val adapter = categoryAdapter
            if (adapter != null && id != -1L) {
                val chosen = id.toInt()
                categoryId = if (categoryId == chosen) null else chosen
                presenter.setImageCategory(position, lvCategory, adapter)
                lvCategory.visibility = View.GONE
                reload()
            }
        }

        // Choosing the chosen sort again goes back to no sort.
        lvSort.setOnItemClickListener { _, _, position, _ ->
            val adapter = filterAdapter
            if (adapter != null) {
                val label = adapter.getItem(position) as String
                sort = if (sort == label) "" else label
                presenter.setImageFilter(position, lvSort, adapter)
                lvSort.visibility = View.GONE
                reload()
            }
        }
    }

    private fun togglePanel(panel: ListView, other: ListView) {
        other.visibility = View.GONE
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun applySearch() {
        val text = etSearch.text.toString().trim()
        if (text != search) {
            search = text
            reload()
        }
    }

    /**
     * Starts the list again from page 1 for the current search, category and sort.
     */
    private fun reload() {
        page = 1
        hasMore = true
        auctions.clear()
        tvNoData.visibility = View.GONE
        // Sent before the change is announced, so the pager sees a load running and asks no more.
        if (loading) reloadPending = true else loadNextPage()
        auctionListAdapter.notifyDataSetChanged()
    }

    private fun loadNextPage() {
        loading = true
        presenter.getAuctions(categoryId, page, search, sort, currentLanguage.toString())
    }

    override fun searchProducts(list: List<Auction>, status: Boolean) {
        loading = false
        if (reloadPending) {
            reloadPending = false
            loadNextPage()
            return
        }
        // status false means there is no further page.
        hasMore = status
        page++
        auctions.addAll(list)
        auctionListAdapter.notifyDataSetChanged()
        tvNoData.visibility = if (!hasMore && auctions.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun searchFailed() {
        // Ends the load, so scrolling or another choice can ask again; a choice made meanwhile
        // is asked for now.
        loading = false
        if (reloadPending) {
            reloadPending = false
            loadNextPage()
        }
    }

    override fun setCategoryAdapter(categoryResponse: CategoryResponse) {
        // An empty or failed answer carries no data, which the adapter cannot count.
        if (categoryResponse.data == null) return
        val adapter = CategoryAdapter(this, categoryResponse)
        categoryAdapter = adapter
        lvCategory.adapter = adapter
    }

    override fun setFilterAdapter(filter: ArrayList<String>) {
        val adapter = FilterAdapter(this, filter)
        filterAdapter = adapter
        lvSort.adapter = adapter
    }

    /**
     * Marks the chosen sort row with the check mark, or none when no sort is chosen.
     */
    override fun setImageFilter(postition: Int, listView: ListView, filterAdapter: FilterAdapter) {
        val chosen = if (sort == "") -1 else postition
        for (i in 0 until listView.childCount) {
            val image = listView.getChildAt(i).findViewById<ImageView>(R.id.imageView) ?: continue
            if (listView.firstVisiblePosition + i == chosen) {
                image.setImageResource(R.drawable.ic_check_black_24dp)
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
        }
    }

    /**
     * Marks the chosen category row, or none when no category is chosen.
     */
    override fun setImageCategory(postition: Int, listView: ListView, adapter: CategoryAdapter) {
        adapter.choose = if (categoryId == null) -1 else postition
        adapter.notifyDataSetChanged()
    }

    override fun updateItemBid(auction: Auction) {
        // Socket events arrive off the main thread.
        runOnUiThread {
            for (i in auctions.indices) {
                if (auctions[i].id == auction.id) {
                    auctions[i].totalBid = auction.totalBid
                    auctions[i].currentPrice = auction.currentPrice
                    auctionListAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private val callBack = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (!loading && hasMore) {
                loadNextPage()
            }
        }

        override fun isLoading(): Boolean {
            return loading
        }

        override fun hasLoadedAllItems(): Boolean {
            return !hasMore
        }
    }

    companion object {
        private const val BID_AUCTION_EVENT = "bidAuction"
        private const val SEARCH_DELAY_MS = 1000L
    }
}
