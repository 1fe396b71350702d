/*
 * Shows the user's bids on three swipeable tabs (active, won, lost). Each tab is a fragment that
 * gets the user id from preferences before the pager receives it. When opened from a notification,
 * the screen jumps to the second tab and records that fact. Back, or the up arrow, then starts
 * MainActivity when the stored stop flag is set, instead of just closing.
 */
package com.torrotec.auction.ui.mybid

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.ui.main.MainActivity
import com.torrotec.auction.ui.mybid.adapter.MyBidAdapter
import com.torrotec.auction.ui.mybid.fragment.activingproducts.ActivingProductsFragment
import com.torrotec.auction.ui.mybid.fragment.losingproducts.LostProductFragment
import com.torrotec.auction.ui.mybid.fragment.winningproducts.WonProductsFragment
import javax.inject.Inject

class MyBidActivity : BaseActivity() {

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper
    /**
     * Becomes true only when onCreate or onNewIntent sees FROM_NOTIFICATION set. onBackPressed
     * reads it to decide whether back starts MainActivity.
     */
    private var isFromNotification = false

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so each return to this screen is counted as
        // another screen view and loading event.
        googleAnalyticsTackScreen("MyBid Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_bid)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The default title is hidden because the title is drawn in the toolbar's own TextView on
        // the next line.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getText(R.string.mybid)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Titles and fragments are paired by index, so tab 0 is active, 1 is won and 2 is lost.
        // Reordering one list without the other mislabels tabs, and the notification jump to index
        // 1 depends on won sitting there.
        val titles = ArrayList<String>()
        titles.add(getString(R.string.active))
        titles.add(getString(R.string.won))
        titles.add(getString(R.string.lost))
        val activeFragment = ActivingProductsFragment()
        val wonFragment = WonProductsFragment()
        val lostFragment = LostProductFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(activeFragment)
        fragments.add(wonFragment)
        fragments.add(lostFragment)
        // parseInt throws NumberFormatException if the stored id is not a whole decimal number,
        // and onCreate stops there.
        val userId = Integer.parseInt(sharedPreference.getUserId())
        // After the screen is recreated the pager shows the restored fragments, so they get it too.
        for (fragment in fragments + supportFragmentManager.fragments) when (fragment) {
            is ActivingProductsFragment -> fragment.setUserId(userId)
            is WonProductsFragment -> fragment.setUserId(userId)
            is LostProductFragment -> fragment.setUserId(userId)
        }
        val adapter = MyBidAdapter(supportFragmentManager, fragments, titles)
        // A limit of 2 keeps both neighbours of the current page alive, so with three tabs every
        // fragment stays created while the user swipes.
        findViewById<ViewPager>(R.id.myBidScreenViewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.myBidScreenViewPager).adapter = adapter
        // Links the tab strip to the pager, so tapping a tab changes the page and swiping changes
        // the selected tab.
        findViewById<TabLayout>(R.id.myBidScreenTab).setupWithViewPager(findViewById<ViewPager>(R.id.myBidScreenViewPager))

        if (intent.getBooleanExtra("FROM_NOTIFICATION", false)) {
            isFromNotification = true
            val tabLayout = findViewById<TabLayout>(R.id.myBidScreenTab)
            // Index 1 is the won tab in the order built above. getTabAt returns null if there are
            // fewer tabs, and the !! would then throw.
            val tab = tabLayout.getTabAt(1)
            tab!!.select()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reached when the running activity gets a new intent. The flag follows the new extra, but
        // the won tab is selected whatever its value.
        isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        val tabLayout = findViewById<TabLayout>(R.id.myBidScreenTab)
        val tab = tabLayout.getTabAt(1)
        tab!!.select()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the up arrow through the same path as back, so the notification rule applies
            // to both.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (isFromNotification) {
            // When the stored flag is true, MainActivity is started and this screen finishes,
            // rather than the normal back behaviour running.
            if (sharedPreference.getAppIsStop()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }
}
