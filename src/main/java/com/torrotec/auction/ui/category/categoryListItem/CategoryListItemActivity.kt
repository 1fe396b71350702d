/*
 * Shows the products of a category as swipeable tabs, one CategoryListItemFragment per child
 * category. onCreate reads the selected child id and the name-to-id map from the launching intent.
 * It builds matching title and fragment lists with the selected category first and gives them to
 * CategoryListItemAdapter on the ViewPager. The TabLayout mode is chosen from the tab count, and
 * only then are the tabs bound to the pager.
 */
package com.torrotec.auction.ui.category.categoryListItem

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.ui.category.categoryListItem.CateItemadapter.CategoryListItemAdapter
import com.torrotec.auction.ui.category.categoryListItem.fragment.CategoryListItemFragment

import javax.inject.Inject

class CategoryListItemActivity : BaseActivity() {


    /**
     * Parsed from the intent and compared with each map id to decide which tab goes first.
     */
    private var childCateId: Int? = null
    /**
     * Maps child category name to id as sent by the caller; the keys become tab titles.
     */
    lateinit var listChildCateId: HashMap<String, Int>
    @Inject lateinit var sharedPreference: AppPreferenceHelper

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_list_item)
        setupToolbar()
        // The id arrives as a string extra and is parsed here; a non-numeric value throws
        // NumberFormatException.
        childCateId = intent.getStringExtra("childCateId").toInt()
        listChildCateId = intent.getSerializableExtra("listChildCateId") as HashMap<String, Int>
        val categoryList = ArrayList<String>()
        val fragmentList: ArrayList<Fragment> = ArrayList()
        // the selected child category goes first, the rest keep map order
        for ((nameCate, idCate) in listChildCateId) {
            if (childCateId == null || childCateId != idCate) {
                categoryList.add(nameCate)
                fragmentList.add(CategoryListItemFragment(idCate))
            } else {
                // Inserting at index 0 in both lists keeps each title with its fragment: with
                // {A=1, B=2, C=3} and childCateId 2, the tabs read B, A, C.
                categoryList.add(0, nameCate)
                fragmentList.add(0, CategoryListItemFragment(idCate))
            }
        }
        val categoryListItemAdapter = CategoryListItemAdapter(supportFragmentManager, fragmentList, categoryList)
        findViewById<ViewPager>(R.id.categoryScreenViewPager).adapter = categoryListItemAdapter
        // More than three tabs scroll; two or three share the width; a single tab also gets a
        // zero-height indicator.
        if (categoryList.size > 3) {
            findViewById<TabLayout>(R.id.categoryScreenTab).tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            if (categoryList.size == 1) findViewById<TabLayout>(R.id.categoryScreenTab).setSelectedTabIndicatorHeight(0)
            findViewById<TabLayout>(R.id.categoryScreenTab).tabMode = TabLayout.MODE_FIXED
        }
        // setup viewpager to tab
        findViewById<TabLayout>(R.id.categoryScreenTab).setupWithViewPager(findViewById<ViewPager>(R.id.categoryScreenViewPager))
    }

    /**
     * Hides the default title, shows the up arrow and puts the screen title in the custom toolbar
     * TextView.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.cateProductList)
    }
}
