/*
 * Page n is the fragment at index n of fragmentList, which also sets the page count. titleList
 * needs at least as many entries, or getPageTitle throws.
 */
package com.torrotec.auction.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

abstract class BasePagerAdapter(var fm: FragmentManager, protected var fragmentList: List<Fragment>
                                ,protected var titleList: List<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }
}
