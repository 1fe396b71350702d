/*
 * Lists the bids of one auction. onCreate builds the toolbar and a vertical RecyclerView whose
 * adapter shares bidderList with this activity. It then reads the auction id from the intent and
 * asks a BidderPresenter to load bidders. The presenter calls back updateBidderList, which appends
 * the bidders, reverses the list and refreshes the rows. The loading and message callbacks have
 * empty bodies.
 */
package com.torrotec.auction.ui.biddersactivity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.response.Bidder
import com.torrotec.auction.ui.biddersactivity.adapter.BiddersListAdapter
import com.torrotec.auction.ui.biddersactivity.mvp.BidderContract
import com.torrotec.auction.ui.biddersactivity.mvp.BidderPresenter

class BiddersActivity : BaseActivity(), BidderContract.View {

    /**
     * The adapter reads this same instance, so changing it and then calling notifyDataSetChanged
     * is enough to redraw the rows.
     */
    private lateinit var bidderList: ArrayList<Bidder>
    private lateinit var bidderAdapter: BiddersListAdapter
    private lateinit var presenter: BidderContract.Presenter
    private var auctionId: Int = 0

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Bidder Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidders)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = this.getText(R.string.bidder_list)



        // This list must exist before the adapter is built and before the presenter loads, because
        // updateBidderList writes into it.
        bidderList = ArrayList()
        bidderAdapter = BiddersListAdapter(this, bidderList)

        findViewById<RecyclerView>(R.id.rvBiddersList).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvBiddersList).adapter = bidderAdapter

        // Falls back to 0 when the launching intent has no AUCTION_ID extra.
        auctionId = intent.getIntExtra("AUCTION_ID", 0)

        presenter = BidderPresenter(this)
        presenter.loadBidder(auctionId)
        Log.e("AUCTION_ID", "" + auctionId)

    }


    override fun updateBidderList(listBidder: List<Bidder>) {
        // Example: a response of [A, B, C] on an empty list is displayed as [C, B, A]. The reverse
        // applies to the whole list, including anything already in it.
        bidderList.addAll(listBidder)
        // Reverse the list
        bidderList.reverse()
        bidderAdapter.notifyDataSetChanged()
    }

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun onError(message: String) {
    }

    override fun onSuccess(message: String) {
    }


}
