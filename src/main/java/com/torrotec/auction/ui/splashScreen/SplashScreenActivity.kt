/*
 * Shows a full-screen splash with a white background, a logo and footer text, then opens
 * WelcomeActivity after 1000 milliseconds. It also sets the default language and starts
 * Crashlytics crash reporting through Fabric.
 */
package com.torrotec.auction.ui.splashScreen

import android.os.Bundle
import com.crashlytics.android.Crashlytics
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.ui.welcomeScreen.WelcomeActivity
import gr.net.maroulis.library.EasySplashScreen
import io.fabric.sdk.android.Fabric

class SplashScreenActivity:BaseActivity() {

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call comes before super.onCreate, so the language is in place before the base
        // activity's creation runs.
        setDefaultLanguage("km")
        super.onCreate(savedInstanceState)
        val easySplash=
                EasySplashScreen(this)
                        .withFullScreen()
                        .withTargetActivity(WelcomeActivity::class.java)
                        .withSplashTimeOut(1000)
                        .withBackgroundResource(android.R.color.white)
                        .withFooterText("www.auction.example")
                        .withLogo(R.drawable.ic_splash_2)
        // create builds the splash view, which appears only once it is passed to setContentView.
        val view =easySplash.create()
        Fabric.with(this, Crashlytics())
        setContentView(view)


    }

}
