/*
 * Shows a static about screen: onCreate installs the layout, sets up the toolbar with an up arrow
 * and its own title view, then wraps the about_description string in a small HTML page and loads
 * it into a WebView. onResume reports the screen to analytics each time it becomes visible.
 */
package com.torrotec.auction.ui.about

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity

class AboutActivity : BaseActivity() {

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /**
     * This runs on every resume, not only after creation, so coming back from another screen logs
     * another screen view and another LOADING event.
     */
    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("About Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setupToolbar()
        initView()



    }

    private fun initView() {

        // The charset meta tag matches the UTF-8 encoding given to loadData, so non-ASCII
        // characters in the string resource display correctly.
        val htmlContent = ("<html><head><meta charset=\"UTF-8\"></head>"
                + "<body><p align=\"justify\">"
                + getString(R.string.about_description)
                + "</p>"
                + "</body></html>")

        findViewById<WebView>(R.id.aboutDescription).loadData(htmlContent, "text/html", "UTF-8")

    }


    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The built-in title is hidden because tvToolbarTitle carries the title text instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = this.getText(R.string.about)
    }

}
