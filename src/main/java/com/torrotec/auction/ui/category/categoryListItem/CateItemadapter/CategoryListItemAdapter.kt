/*
 * Pager adapter for the category screen that passes its fragments and tab titles straight to
 * BasePagerAdapter and adds nothing of its own.
 */
package com.torrotec.auction.ui.category.categoryListItem.CateItemadapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.torrotec.auction.base.BasePagerAdapter

class CategoryListItemAdapter(fm: FragmentManager, fragmentList: List<Fragment>,
                              titleList: List<String>) : BasePagerAdapter(fm, fragmentList, titleList)
