/*
 * Shows three top-up screens as tabs over a swipeable pager. After the layout is inflated, initUI
 * sets the toolbar title and fills topUpFragments in a fixed order. It then gives that list and
 * topUpTabTitle to a TopUpFragmentPagerAdapter backed by the support fragment manager, and links
 * the tab bar to the pager.
 */
package com.torrotec.auction.ui.wingTopup

import android.os.Bundle
import android.support.v4.app.Fragment

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.ui.wingTopup.adapter.TopUpFragmentPagerAdapter
import com.torrotec.auction.ui.wingTopup.fragment.ABATopUpFragment
import com.torrotec.auction.ui.wingTopup.fragment.DenhtlaiOfficeTopUpFragment
import com.torrotec.auction.ui.wingTopup.fragment.WingTopUpFragment

import kotlinx.android.synthetic.main.activity_topup.*

class TopUpActivity : BaseActivity() {

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    private lateinit var mAdapter: TopUpFragmentPagerAdapter

    private val topUpFragments: MutableList<Fragment> = ArrayList()
    // Titles pair with topUpFragments by position: index 0 labels the office fragment, 1 Wing and
    // 2 ABA, so both lists must keep the same order and length.
    private val topUpTabTitle = mutableListOf("Denh tlai Office", "Wing", "ABA")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup)
        // initUI must follow setContentView because it looks up mViewPager and topUpTab in the
        // inflated layout.
        initUI()
    }

    fun initUI(){

        val mTitle = getString(R.string.top_up_title)
        setupToolbar(mTitle)

        // The !! throws if getInstance returns null, which aborts onCreate.
        topUpFragments.add(DenhtlaiOfficeTopUpFragment.getInstance()!!)
        topUpFragments.add(WingTopUpFragment.getInstance("wing"))
        topUpFragments.add(ABATopUpFragment.getInstance()!!)

        mAdapter = TopUpFragmentPagerAdapter(supportFragmentManager, topUpFragments, topUpTabTitle)
        mViewPager.adapter = mAdapter

        // Tabs are built from the adapter's pages and titles, so this call comes after the adapter
        // is set.
        topUpTab.setupWithViewPager(mViewPager)


    }



}
