/*
 * Shows the contact and help screen. It has a toolbar with an up button, a map centred on a fixed
 * point with a marker, and three buttons. The buttons open email, a Facebook page, or an alert
 * listing phone numbers. Each onResume sends a screen name and a SCREEN/LOADING analytics event.
 * onClick tells the three buttons apart by view id.
 */
package com.torrotec.auction.ui.contactandhelp

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.response.Contact
import com.torrotec.auction.util.ui.component.event.ExplicitIntentEventManager
import com.torrotec.auction.util.ui.dialog.DTSweetAlert

class ContactAndHelpActivity : BaseActivity(), View.OnClickListener {
    /**
     * Hands the activity to the DI component so its injected fields are filled before use.
     */
    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Contact Screen")
        // This runs on every resume, so coming back from email, Facebook or another screen records
        // the event again.
        mTracker.send(
                HitBuilders.EventBuilder()
                        .setCategory("SCREEN")
                        .setAction("LOADING")
                        .build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_and_help)
        setupToolbar()
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            val location = LatLng(11.5566583, 104.8937943)
            it.addMarker(MarkerOptions().position(location).title("SAMPLE SHOP"))
            it.moveCamera(CameraUpdateFactory.newLatLng(location))
            // After the instant move, the camera zooms to level 15 over 2000 ms, with no
            // completion callback.
            it.animateCamera(CameraUpdateFactory.zoomTo(15f), 2000, null)
        }
        // All three buttons share this activity as their listener.
        findViewById<Button>(R.id.btnDenhtlaiSendMail).setOnClickListener(this)
        findViewById<Button>(R.id.btnDenhtlaiFbPage).setOnClickListener(this)
        findViewById<Button>(R.id.btnDenhtlaiCall).setOnClickListener(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The built-in title is hidden so the custom tvToolbarTitle text is the only title shown.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getText(R.string.contact_and_help)
    }

    override fun onClick(v: View?) {
        // A null view throws here. Ids other than the three buttons fall through without action.
        when(v!!.id) {
            R.id.btnDenhtlaiSendMail -> {
                ExplicitIntentEventManager.intentEmail(this, resources.getString(R.string.cnh_email))
            }
            R.id.btnDenhtlaiFbPage -> {
                ExplicitIntentEventManager.intentFacebook(this, arrayOf("sampleshop", "1000000000000001"))
            }
            R.id.btnDenhtlaiCall -> {
                // The list is rebuilt on each tap and passed with a label to the choice alert.
                val numbers: MutableList<Contact> = mutableListOf(
                        Contact("", "+000 00 00 00 01", true),
                        Contact("", "+000 00 00 00 02", false)
                )
                DTSweetAlert.showAlertChoice(this, resources.getString(R.string.label_alert_list_of_numbers), numbers)
            }
        }
    }
}
