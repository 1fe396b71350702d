package com.torrotec.auction.ui.winnerList

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.response.WinnerListResponse
import com.torrotec.auction.ui.winnerList.adapter.WinnerListAdapter
import com.torrotec.auction.ui.winnerList.mvp.WinnerListContract
import com.torrotec.auction.ui.winnerList.mvp.WinnerListPresenter
import com.paginate.Paginate

import javax.inject.Inject

class WinnerListActivity : BaseActivity(), WinnerListContract.View ,SearchView.OnQueryTextListener{
    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    } 
    
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var rvWinnerList: RecyclerView
    private lateinit var winnerListAdapter: WinnerListAdapter
    private lateinit var winnerList: ArrayList<WinnerListResponse.Data>
    @Inject
    lateinit var presenter: WinnerListPresenter
    var responseStatus = false
    private var search = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winner_list)
        presenter.setView(this)
        setupToolbar()
        // The adapter is built in initView from this list, so the list must exist first.
        winnerList = arrayListOf()
        initView()
        // Runs after initView because it needs rvWinnerList. It calls onLoadMore when the list is
        // within 2 rows of its end.
        Paginate.with(rvWinnerList, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup { 1 }
                .build()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.winner_list)
    }
    var page = 1


    var isLoad = true
    // Set when the list restarts while a page is due, so that page is dropped on arrival.
    private var reloadPending = false

    val handler = Handler()




    fun initView() {
        loadingProgressBar = findViewById(R.id.myProgressBar)
        rvWinnerList = findViewById(R.id.rvWinnerList)
        winnerListAdapter = WinnerListAdapter(this, winnerList,currentLanguage)
        rvWinnerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvWinnerList.adapter = winnerListAdapter

        swipeRefreshLayout = findViewById(R.id.winnerListSwipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // Restarts from the first page and goes through the same isLoad gate as scrolling; a
            // page still due is dropped when it arrives and page 1 is asked for then.
            page = 1
            reloadPending = !isLoad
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
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
        // A failed page reopens the gate, so scrolling, a refresh or a search can ask again; page
        // still names the page that failed.
        swipeRefreshLayout.isRefreshing = false
        isLoad = true
        if (reloadPending) {
            reloadPending = false
            callBack.onLoadMore()
        }
    }

    override fun onSuccess(message: String) {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun updateAuctionList(winnerList: List<WinnerListResponse.Data>, status: Boolean) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // Responses carry no search text: one asked for before a search or refresh restarted the
        // list is dropped, and the restarted list is asked for instead.
        if (reloadPending) {
            reloadPending = false
            isLoad = true
            callBack.onLoadMore()
            return
        }
        // A false status means no more pages; hasLoadedAllItems returns this flag to stop
        // Paginate.
        responseStatus = !status
        page++
        checkPage = page
        // Page was advanced above, so page-1 is the page just loaded. A first page (first load,
        // refresh or search) replaces the rows, and an empty one shows the not-found text.
        if (page-1 == 1) this.winnerList.clear()
        if (page-1 == 1 && winnerList.size < 1) {
            findViewById<TextView>(R.id.tvNotFound).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.listProdecut).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.tvNotFound).visibility = View.GONE
            findViewById<LinearLayout>(R.id.listProdecut).visibility = View.VISIBLE
        }
        // Reopens the gate in onLoadMore so the next request can go out.
        isLoad = true
        this.winnerList.addAll(winnerList)
        winnerListAdapter.notifyDataSetChanged()
    }

    private val callBack = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // isLoad allows only one outstanding request, because isLoading always reports false
            // to Paginate. page advances when the page arrives (updateAuctionList).
            if (isLoad) {
                Log.e("PageEnding", "$page")
                presenter.loadWinnerList(page,search)
                isLoad = false
            } else {
                // No request is sent, so the refresh spinner is cleared here or it would keep
                // spinning.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }


        }

        override fun isLoading(): Boolean {
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            return responseStatus
        }

    }
    private var checkPage = 1
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val item = menu.findItem(R.id.menu_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = item.actionView as SearchView
        // A large max width lets the expanded search view fill the toolbar.
        searchView.maxWidth = 9999
        (searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete)
                .setTextColor(resources.getColor(R.color.colorWhite))
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(this)
        return true
    }
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }
    override fun onQueryTextChange(newText: String?): Boolean {
        page =1
        // This throws if the query text is null.
        search = newText!!
        reloadPending = !isLoad
        // Old results are cleared at once, before the delayed query runs.
        winnerList.clear()
        winnerListAdapter.notifyDataSetChanged()
        // Debounce: only query once typing has paused for a second
        handler.removeCallbacksAndMessages(null)
        // The lambda reads page and search when it runs, so the latest text is sent. It asks only
        // while the text's first page has not come (paging may have asked for it already) and
        // goes through the isLoad gate, so it asks nothing while a page is due.
        handler.postDelayed({
            if (page == 1) callBack.onLoadMore()
        }, 1000)
    
        return true
    }

}
