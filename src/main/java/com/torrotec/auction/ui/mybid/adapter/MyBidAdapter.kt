/*
 * Gives the My Bid tabs a pager adapter that passes its fragments and titles unchanged to
 * BasePagerAdapter.
 */
package com.torrotec.auction.ui.mybid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.torrotec.auction.base.BasePagerAdapter

class MyBidAdapter(fm: FragmentManager, fragmentList: List<Fragment>, title: List<String>) : BasePagerAdapter(fm, fragmentList, title)
