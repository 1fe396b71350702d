/*
 * Shows a user's Wing transactions in a paged list that grows as the user scrolls and restarts on
 * pull-to-refresh. The activity asks the presenter for pages through the Paginate callback, and
 * the presenter answers with updateWingTransactionList or onError. page, isLoad and responseStatus
 * are shared by these paths: page holds the next page to ask for, isLoad blocks a second request
 * while one is pending, and responseStatus tells Paginate whether more pages remain.
 */
package com.torrotec.auction.ui.wingtransaction

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.response.WingTransaction
import com.torrotec.auction.ui.wingtransaction.adapter.WingTransactionAdapter
import com.torrotec.auction.ui.wingtransaction.mvp.WingTransactionContract
import com.torrotec.auction.ui.wingtransaction.mvp.WingTransactionPresenter
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup
import kotlinx.android.synthetic.main.activity_wing_transaction.*

class WingTransactionActivity : BaseActivity(), WingTransactionContract.View {
    lateinit var wingTransactionAdapter: WingTransactionAdapter
    lateinit var list: ArrayList<WingTransaction>
    var wingTransactionPresenter: WingTransactionContract.Presenter = WingTransactionPresenter(this)
    // Next page number to request; it is already one ahead of the page in flight, so the reply for
    // page 1 sees page == 2.
    var page: Int = 1
    // Gate against overlapping requests: closed by onLoadMore and reopened by a reply or an error.
    var isLoad = true
    // Last status from the server, where true means more pages can be fetched; it stays false
    // until the first reply.
    var responseStatus: Boolean = false
    // Context has a hidden getUserId() of its own; the JVM names keep this property from overriding it.
    @get:JvmName("getUserIdOfUser") @set:JvmName("setUserIdOfUser")
    var userId: Int = 0
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("WingTransaction Screen")
        mTracker.send(HitBuilders.EventBuilder()
                .setCategory("SCREEN")
                .setAction("LOADING").build())
    }

    private val callBack = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Paginate may call this on every scroll near the end, so calls made while a request
            // is pending do nothing.
            if (isLoad) {
                wingTransactionPresenter.loadWingTransactionInfo(page, userId)
                isLoad = false
                page++
            }
        }

        override fun hasLoadedAllItems(): Boolean = !responseStatus

        // Paginate is never told that a load is running; isLoad does the throttling instead.
        override fun isLoading(): Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wing_transaction)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false);
        tvToolbarTitle.text = getText(R.string.wing_transactions)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        list = ArrayList<WingTransaction>()
        userId = intent.getIntExtra("USER_ID", 0)
        // Paginate asks nothing before a first answer (hasLoadedAllItems is true until then), so
        // page 1 goes through the callback, which also advances page and closes isLoad.
        callBack.onLoadMore()
        wingTransactionAdapter = WingTransactionAdapter(this, list, getCurrentLanguage())
        rvWingTransaction.layoutManager = LinearLayoutManager(this)
        rvWingTransaction.adapter = wingTransactionAdapter
        // Paginate calls onLoadMore once the list scrolls within two items of its end, and it
        // shows a loading row one column wide while hasLoadedAllItems is false.
        Paginate.with(rvWingTransaction, callBack)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(LoadingListItemSpanLookup { 1 })
                .build()

        wingTransactionSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting page makes the next reply count as page 1, so
                // updateWingTransactionList clears the old items before it adds the new ones.
                page = 1
                callBack.onLoadMore()
            }
        })
    }

    override fun onSuccess(message: String) {
        Log.e("OnSuccess","Success")
    }

    override fun onError(message: String) {
        // The failed page is asked again by the next scroll or refresh: page goes back to it and
        // the gate reopens.
        if (page > 1) page--
        isLoad = true
        wingTransactionSwipeRefreshLayout.isRefreshing = false
    }

    override fun onShowLoading() {
    }

    override fun onHideLoading() {

    }

    override fun updateWingTransactionList(listWingTransaction: List<WingTransaction>, status: Boolean) {
            responseStatus = status
            // The first page has just been loaded, so the old items are dropped
            if (page - 1 == 1) {
                list.clear()
                wingTransactionAdapter.notifyDataSetChanged()
            }
            list.addAll(listWingTransaction)
            isLoad = true
            if (wingTransactionSwipeRefreshLayout.isRefreshing)
                wingTransactionSwipeRefreshLayout.isRefreshing = false

            wingTransactionAdapter.notifyDataSetChanged()
            // The empty message appears only when the server reports no more pages and the adapter
            // holds nothing, for example a first reply with an empty list and status false.
            if (!status && wingTransactionAdapter.getItemCount() == 0) {
                tvNoDataWingTransaction.visibility = View.VISIBLE
            } else {
                tvNoDataWingTransaction.visibility = View.GONE
            }
    }
}
