/*
 * Supplies a pager with fragments and tab titles by passing the fragment manager and both lists
 * unchanged to BasePagerAdapter, adding nothing itself.
 */
package com.torrotec.auction.ui.wingTopup.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.torrotec.auction.base.BasePagerAdapter

class TopUpFragmentPagerAdapter(fragmentManager: FragmentManager,
                                fragments: MutableList<Fragment>,
                                tabTitles: MutableList<String>) :
        BasePagerAdapter(fragmentManager, fragments, tabTitles)
