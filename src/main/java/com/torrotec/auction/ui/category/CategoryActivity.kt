/*
 * Shows the categories as an expandable list, with parent categories as groups and their
 * subcategories as children. onCreate attaches this view to the presenter, sets up the toolbar and
 * asks for all categories in the current language. The onShowDialog and onHideDialog callbacks
 * toggle the progress bar. onSuccess filters the response into a parent-to-children map and builds
 * the list from it, and onFailed shows a toast. Tapping a child that has products opens
 * CategoryListItemActivity with that child's id and every sibling that has products.
 */
package com.torrotec.auction.ui.category

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.response.CategoryResponse
import com.torrotec.auction.ui.category.adapter.CustomExpandableListAdapter
import com.torrotec.auction.ui.category.adapter.ExpandableListDataPump
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity
import com.torrotec.auction.ui.category.mvp.CategoryContract
import com.torrotec.auction.ui.category.mvp.CategoryPresentor

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import javax.inject.Inject

class CategoryActivity : BaseActivity(), CategoryContract.View {

    @Inject
    lateinit var categoryPresentor: CategoryPresentor

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper

    private lateinit var expandableListAdapter: ExpandableListAdapter
    private lateinit var expandableListView: ExpandableListView
    private var expandableListDetail: HashMap<CategoryResponse.Data, List<CategoryResponse.Children>>? = null
    private lateinit var expandableListTitle: ArrayList<CategoryResponse.Data>


    public override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen sends a screen hit and a LOADING
        // event.
        googleAnalyticsTackScreen("Category Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        // The view is attached before initControl starts the load.
        categoryPresentor.setView(this)
        setupToolbar()
        initControl()
        Log.e("Category", "" + getCurrentLanguage())

    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (findViewById(R.id.tvToolbarTitle) as TextView).text = getString(R.string.cateTitle)

        // SRC_ATOP tints only the arrow's opaque pixels white, so the arrow keeps its shape.
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    private fun initControl() {
        (findViewById(R.id.cateProgressBar) as ProgressBar).visibility = View.GONE
        val currentLan = getCurrentLanguage()

        // The language value is passed as a string.
        categoryPresentor.loadAllCategory(currentLan.toString())
    }

    override fun onShowDialog() {
        (findViewById(R.id.cateProgressBar) as ProgressBar).visibility = View.VISIBLE
    }

    override fun onHideDialog() {
        (findViewById(R.id.cateProgressBar) as ProgressBar).visibility = View.GONE
    }


    override fun onSuccess(categoryResponse: CategoryResponse) {
        // Must be set before initExpanableList, which dereferences this map with !!.
        expandableListDetail = ExpandableListDataPump.expandableListDetail(categoryResponse)
        initExpanableList(categoryResponse)
    }

    override fun onFailed() {
        Toast.makeText(this@CategoryActivity, "Error loading category", Toast.LENGTH_SHORT).show()
    }

    private fun initExpanableList(categoryResponse: CategoryResponse) {
        expandableListView = findViewById(R.id.expandableListView) as ExpandableListView
        // Group positions index into this list. The pump returns a LinkedHashMap, so the groups
        // keep the response order.
        expandableListTitle = ArrayList(expandableListDetail!!.keys)
        expandableListAdapter = CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail,categoryResponse)
        expandableListView.setAdapter(expandableListAdapter)
        expandableListView.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                // Both positions are resolved against the same title list and map that were given
                // to the adapter.
                val Data = expandableListTitle[groupPosition]
                val children = expandableListDetail!![Data]!![childPosition]
                val intent = Intent(this@CategoryActivity, CategoryListItemActivity::class.java)
                val childCategoId = children.id.toString()
                val count = children.count
                // Sibling categories that have products, keyed by name
                val siblings = LinkedHashMap<String, Int?>()
                // A child with no products only shows a toast and starts no activity.
                when(count){
                    0 ->{ Toast.makeText(this@CategoryActivity,R.string.categoryProduct,Toast.LENGTH_SHORT).show()}
                    else ->{
                        // The siblings keep response order, and a repeated name overwrites the
                        // earlier id. For example, A(count 3, id 5), B(count 0) and C(count 2, id
                        // 7) give {A=5, C=7}.
                        for(sibling in expandableListDetail!![Data]!!){
                            if(sibling.count != 0){
                                siblings.put(sibling.categoryName!!,sibling.id)
                            }
                        }
                        // The LinkedHashMap is Serializable, so it travels as an extra, while the
                        // clicked child's id is sent as a string.
                        intent.putExtra("listChildCateId",siblings)
                        intent.putExtra("childCateId", childCategoId)
                        startActivity(intent)
                    }
                }
                // Returning false reports the click as not consumed.
                return false
            }
        })
    }
}
