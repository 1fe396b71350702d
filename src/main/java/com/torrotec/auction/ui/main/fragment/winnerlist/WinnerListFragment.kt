package com.torrotec.auction.ui.main.fragment.winnerlist

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.support.v4.widget.SwipeRefreshLayout

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.entity.response.WinnerListResponse
import com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListMvp
import com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListPresenter
import com.torrotec.auction.ui.winnerList.adapter.WinnerListAdapter
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator
import com.paginate.recycler.LoadingListItemSpanLookup
import com.paginate.recycler.RecyclerPaginate

import javax.inject.Inject

class WinnerListFragment : BaseFragment(), WinnerListMvp.View {
    @Inject
    lateinit var winnerListPresenter: WinnerListPresenter



    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var noDataMessage: TextView
    private lateinit var rvWinnerList: RecyclerView
    lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var paginateBuilder: RecyclerPaginate.Builder
    private var winnerlists: ArrayList<WinnerListResponse.Data> = ArrayList()

    private lateinit var winnerListAdapter: WinnerListAdapter

    var textSearch = ""
    var currentPage = 1
    var loading = true

    val handler = Handler()
    // The query of the last request sent; a reply while the text differs answers an older query.
    var sentSearch = ""
    val runnable = Runnable {
        sentSearch = textSearch
        winnerListPresenter.loadSearchWinnerList(currentPage - 1, textSearch)
    }

    /**
     * Paginate's own isLoading() is always false, so the loading flag is the real gate: it is
     * cleared here and set again when a page arrives or fails, or a new search starts, so a paging
     * call while a page is pending does nothing.
     */
    val pagingCallback = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (loading) {
                // Dropping the pending request before posting a new one debounces typing: only the
                // last query within the delay is sent, after 100 ms with empty text or 1000 ms
                // with text.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, if (TextUtils.isEmpty(textSearch)) 100L else 1000L)

                loading = false
                // The runnable fires after this increment, so it asks for currentPage - 1: doSearch
                // and swipe refresh (page 1) request page 1.
                currentPage++
            }
        }

        override fun isLoading(): Boolean = false

        // Holds the negation of the status flag from the last updateSearchWinnerList call.
        override fun hasLoadedAllItems(): Boolean = status
    }

    var status: Boolean = false

    companion object {
        val TAG = "WinnerListFragment"
        var winnerListFragment: WinnerListFragment? = null
        /**
         * Hands back the one instance kept in the companion until it is destroyed, creating it
         * when there is none.
         */
        fun getInstance(): WinnerListFragment? {
            winnerListFragment = if (winnerListFragment != null) winnerListFragment else WinnerListFragment()
            return winnerListFragment
        }

    }

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_winner_list, container, false)
        // The presenter needs this view before any request can report back; initView must run
        // before setupRecyclerView, which uses rvWinnerList.
        winnerListPresenter.setView(this)
        initView(view)
        setupRecyclerView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        decorateSearchView()
        searchWinners()
    }

    // A request still waiting for its delay is not sent for a view that is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(runnable)
    }

    // The cached instance is let go at destroy, so it keeps no views or activity.
    override fun onDestroy() {
        super.onDestroy()
        if (winnerListFragment === this) winnerListFragment = null
    }

    fun decorateSearchView() {
        // view is non-null only after onCreateView, so this must run from onViewCreated or later.
        val tvSearch: SearchView = view!!.findViewById<View>(R.id.searchCollapeLayout).findViewById(R.id.tvSearch)
        val et: EditText = tvSearch.findViewById(R.id.search_src_text)
        et.setTextColor(resources.getColor(R.color.color_search_view_text))
        et.setHintTextColor(resources.getColor(R.color.color_search_view_text_hint))
    }

    fun searchWinners() {
        view!!.findViewById<View>(R.id.searchCollapeLayout).findViewById<SearchView>(R.id.tvSearch).setIconifiedByDefault(false) // for show text search more
        view!!.findViewById<View>(R.id.searchCollapeLayout).findViewById<SearchView>(R.id.tvSearch).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                textSearch = query!!
                winnerListAdapter.removeData()
                doSearch()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                textSearch = newText!!
                // Each keystroke empties the list; the delayed request then refills it.
                winnerListAdapter.removeData()
                doSearch()
                return true
            }
        })
    }

    fun doSearch() {
        currentPage = 1
        // A new query replaces a request still pending for the old one.
        loading = true
        pagingCallback.onLoadMore()
    }

    private fun initView(view: View) {
        loadingProgressBar = view.findViewById(R.id.myProgressBar)
        noDataMessage = view.findViewById(R.id.tvNotFound)
        rvWinnerList = view.findViewById(R.id.rvWinnerList)
        swipeRefreshLayout = view.findViewById(R.id.winnerListSwipeRefreshLayout)
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvWinnerList.layoutManager = mLayoutManager
        winnerListAdapter = WinnerListAdapter(activity!!, winnerlists, baseActivity.currentLanguage)
        rvWinnerList.adapter = winnerListAdapter

        currentPage = 1
        loading = true
        Paginate.with(rvWinnerList, pagingCallback)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(object : LoadingListItemSpanLookup {

                    override fun getSpanSize(): Int = 1
                }).build()

        swipeRefreshLayout.setOnRefreshListener {
            // Passing false clears the text without submitting a query.
            view!!.findViewById<View>(R.id.searchCollapeLayout).findViewById<SearchView>(R.id.tvSearch).setQuery("", false)
            textSearch = ""
            currentPage = 1
            pagingCallback.onLoadMore()
        }
    }

    override fun onShowLoading() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    override fun onHideLoading() {
        loadingProgressBar.visibility = View.GONE
    }

    override fun onError(message: String) {
        // A failed page reopens paging, so the next scroll, search or refresh asks it again; a
        // failure for an older query leaves the newer request pending.
        if (!loading && sentSearch == textSearch) {
            loading = true
            currentPage = maxOf(1, currentPage - 1)
        }
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccess(message: String) {
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
    }

    override fun updateSearchWinnerList(list: List<WinnerListResponse.Data>, status: Boolean, totalPage: Int) {
        // Rows for a query the user has since changed are dropped; the new query's request follows.
        if (sentSearch != textSearch) return
        this.status = !status
        loading = true
        Log.e(TAG, "current page$currentPage")
        // currentPage 2 here means the first page has just loaded, so stale rows are dropped only
        // for an unfiltered reload.
        if (currentPage - 1 == 1 && textSearch == "") winnerListAdapter.removeData()
        winnerListAdapter.updateData(list)
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false

        // The empty message shows only when status is false and the adapter holds no rows;
        // otherwise it is hidden.
        if (!status) {
            if (winnerListAdapter.itemCount == 0) {
                noDataMessage.visibility = View.VISIBLE
                return
            }
        }
        noDataMessage.visibility = View.GONE
    }

    class CustomLoadingListItemCreator : LoadingListItemCreator {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.loading_layout, parent, false)
            return ViewHolder(view)
        }

        /**
         * The loading row shows a fixed layout and has no data to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
