/*
 * onCreate builds the page once, and onResume reports analytics every time the screen comes to the
 * front. Returning from another screen therefore sends the screen name and a SCREEN/LOADING event
 * again.
 */
package com.torrotec.auction.ui.policyandrules

import android.os.Bundle
import android.webkit.WebView

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity

/**
 * The policy and rules page reached from settings: a toolbar and the rules text.
 */
class PolicyAndRulesActivity : BaseActivity() {

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Policy And Rules Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_and_rules)
        setupToolbar(getString(R.string.policy_and_rules))
        initView()
    }

    private fun initView() {
        // Shown as justified HTML, like the about page.
        val htmlContent = ("<html><head><meta charset=\"UTF-8\"></head>"
                + "<body><p align=\"justify\">"
                + getString(R.string.policy_and_rules_description)
                + "</p>"
                + "</body></html>")

        // The encoding passed here matches the charset declared in the page head.
        findViewById<WebView>(R.id.policyAndRulesDescription).loadData(htmlContent, "text/html", "UTF-8")
    }

}
