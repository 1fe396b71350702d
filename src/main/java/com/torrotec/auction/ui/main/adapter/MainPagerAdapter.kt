/*
 * Passes the fragment and title lists straight to BasePagerAdapter, adding no behaviour of its
 * own.
 */
package com.torrotec.auction.ui.main.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.torrotec.auction.base.BasePagerAdapter

class MainPagerAdapter(fm: FragmentManager, fragmentList: List<Fragment>, titleList: List<String>): BasePagerAdapter(fm, fragmentList, titleList)
