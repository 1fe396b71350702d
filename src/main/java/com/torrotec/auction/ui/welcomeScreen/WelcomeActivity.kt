package com.torrotec.auction.ui.welcomeScreen

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.ui.main.MainActivity

/**
 * Opened by the splash screen. "Start" opens the main screen and closes this one.
 */
class WelcomeActivity : BaseActivity() {

    // Not part of ActivityComponent, and nothing here is injected.
    override fun onInject(activityComponent: ActivityComponent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        findViewById<Button>(R.id.btnStart).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

}
