/*
 * Shows the user's notifications as a paged list: Paginate calls pagingCallback.onLoadMore near
 * the end of the list, which asks the presenter for a page, and the presenter answers through
 * onSuccess or onError. page, isLoad and status are shared by these paths: page is the next page
 * to ask for, isLoad blocks overlapping requests, and status tells Paginate when to stop.
 * Pull-to-refresh resets page and reuses that path.
 */
package com.torrotec.auction.ui.notification

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.callback.ItemClickObjectCallback
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.response.Notification
import com.torrotec.auction.ui.mybid.MyBidActivity
import com.torrotec.auction.ui.notification.adapter.NotificationListAdapter
import com.torrotec.auction.ui.notification.mvp.NotificationContract
import com.torrotec.auction.ui.notification.mvp.NotificationPresenter
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup
import kotlinx.android.synthetic.main.activity_notification.*
import java.util.ArrayList
import javax.inject.Inject

class NotificationActivity : BaseActivity(), NotificationContract.View, ItemClickObjectCallback<Notification> {

    lateinit var listNotificationListAdapter: NotificationListAdapter

    /**
     * Holds the inverse of the last status the presenter reported; Paginate reads it through
     * hasLoadedAllItems, so true stops further loads.
     */
    private var status = false
    private var totalPages = 0
    /**
     * onLoadMore adds one after sending, so while page 3 is loading this holds 4.
     */
    var page = 1
    var isLoad = true
    private lateinit var listNotification: MutableList<Notification>

    @Inject lateinit var userPreference: AppPreferenceHelper

    @Inject lateinit var notificationPresenter: NotificationPresenter

    lateinit var recyclerView: RecyclerView

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        // setupToolbar sets the title to the item-detail string; the assignment below runs after
        // it and replaces that with the notification title.
        setupToolbar()

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        tvToolbarTitle.text = getText(R.string.title_notification)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        notificationPresenter.setView(this)
        recyclerView = findViewById(R.id.rvNotification)
        listNotification = ArrayList()
        listNotificationListAdapter = NotificationListAdapter(this, listNotification, currentLanguage)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = listNotificationListAdapter
        listNotificationListAdapter.setOnItemClickCallbackListener(this)
        page = 1
        isLoad = true
        // A threshold of 2 asks for more when the last visible item is within two items of the
        // end; the loading row spans one column.
        Paginate.with(recyclerView, pagingCallback)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(null)

                .setLoadingListItemSpanSizeLookup(object : LoadingListItemSpanLookup {
                    override fun getSpanSize(): Int {
                        return 1
                    }
                })
                .build()

        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                tvNoDataNotification.visibility = View.GONE
                // Resetting to 1 makes the next onSuccess see page - 1 == 1 and clear the old
                // items; if a request is still running, isLoad is false and onLoadMore sends
                // nothing.
                page = 1
                pagingCallback.onLoadMore()
            }

        })

    }

    private val pagingCallback = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // isLoading always returns false, so this flag alone keeps a second request from being
            // sent. onSuccess sets it back to true, and so does onError, which also steps page back
            // so that the failed page is asked for again.
            if (isLoad) {
                Log.e("notificaion", "page " + page)
                // The stored user id is parsed as an Int, so it has to be a numeric string.
                notificationPresenter.getNotifications(Integer.parseInt(userPreference.getUserId()), page)
                isLoad = false
                page = page + 1
            }
        }

        override fun isLoading(): Boolean {
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            return status
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvToolbarTitle.text = getText(R.string.item_detail)
        var drawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        drawable.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Notification Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onShowLoading() {
    }

    override fun onHideLoading() {
    }

    /**
     * Example: the first request sends page 1 and leaves page at 2, so page - 1 == 1 and old items
     * are cleared; page 2's results arrive with page at 3 and are appended.
     */
    override fun onSuccess(response: List<Notification>, status: Boolean, totlalPage: Int) {
        this.status = !status
        isLoad = true
        if (page - 1 == 1) listNotificationListAdapter.removeAllItems()
        listNotificationListAdapter.updateNotifications(response)
        // The no-data text appears only when the presenter reports a false status and the adapter
        // holds no items.
        if (!status) {
            if (listNotificationListAdapter.itemCount == 0) {
                tvNoDataNotification.visibility = View.VISIBLE
            } else {
                tvNoDataNotification.visibility = View.GONE
            }
        } else {
            tvNoDataNotification.visibility = View.GONE
        }
        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

    override fun onError(message: String) {
        Log.e("Notification:)", "" + message)
        isLoad = true
        page = page - 1
        if (swipeRefresh.isRefreshing) swipeRefresh?.isRefreshing = false
    }

    /**
     * A message-only success only ends the refresh spinner; the list is left as it is.
     */
    override fun onSuccess(message: String) {
        if (swipeRefresh.isRefreshing) swipeRefresh?.isRefreshing = false
    }

    override fun onItemClickWithObject(t: Notification) {
        // The extra tells MyBidActivity it was opened from here; nothing from the clicked
        // notification is passed.
        val intent = Intent(this,MyBidActivity::class.java)
        intent.putExtra("FROM_NOTIFICATION",true)
        startActivity(intent)
    }
}
