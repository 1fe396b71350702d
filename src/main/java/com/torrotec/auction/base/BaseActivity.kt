/*
 * Base activity that builds the Dagger activity component, reports screens and start/stop to
 * Google Analytics, and shows Snackbars when the network connection changes. onCreate builds the
 * component and passes it to the subclass's onInject, then gets the tracker and creates both
 * Snackbars. On API 24 and up, connectivity broadcasts reach onNetworkConnectionChanged through
 * the app-wide listener set in onResume, and showSnack picks a message from them. Below API 24,
 * onResume checks the active network itself. The flags check, checkOldV and allow are shared
 * between showSnack and onResume: a seen disconnection makes the next onResume recreate the
 * activity.
 */
package com.torrotec.auction.base

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.torrotec.auction.R
import com.torrotec.auction.app.DenhTlaiApp
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.app.di.component.DaggerActivityComponent
import com.torrotec.auction.app.di.module.ActivityModule
import com.torrotec.auction.util.connection.ConnectivityReceiver
import com.torrotec.auction.util.ui.BadgeIconDrawable

import java.util.Locale

/**
 * - Deal with Dependency Injection
 * - Handel Google Anatlyical
 * - Handel Internet Connection Implement
 */
abstract class BaseActivity : LocalizationActivity(), ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Default tracker from the app, set in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var mTracker: Tracker
    private lateinit var mActivityComponent: ActivityComponent

    /**
     * Used only below API 24, showing the disconnected message; both Snackbars are indefinite, so
     * onPause dismisses them.
     */
    lateinit var snackOld: Snackbar
    lateinit var snackNew: Snackbar

    lateinit var connectivityReceiver : ConnectivityReceiver
    lateinit var intentFilter : IntentFilter

    /**
     * Set to false by showSnack on a disconnection, so the next onResume recreates; a connected
     * event shows its Snackbar only while this is false.
     */
    var check : Boolean =  true
    /**
     * Set to false when onResume below API 24 finds no active network, so the following onResume
     * recreates.
     */
    var checkOldV = true
    /**
     * Lets only one disconnection event per resume show on API 24 and up; onResume sets it back to
     * true.
     */
    var allow  = true

    val activityComponent: ActivityComponent
        get() = mActivityComponent



    abstract fun onInject(activityComponent: ActivityComponent)

    public override fun onCreate(savedInstanceState: Bundle?) {

        // The component is built and injected before super.onCreate, so subclass fields are ready
        // before the superclass's creation work runs; the cast needs the application to be
        // DenhTlaiApp.
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent((application as DenhTlaiApp).applicationComponent)
                .activityModule(ActivityModule(this))
                .build()


        onInject(mActivityComponent)

        super.onCreate(savedInstanceState)

        mTracker = DenhTlaiApp.getInstance()!!.getDefaultTracker()

        // initialise for SnackBar
        snackOld = Snackbar.make(window.decorView.findViewById<View>(android.R.id.content), getString(R.string.a_dis), Snackbar.LENGTH_INDEFINITE)
        // The placeholder text is always replaced by setText in showSnack before this Snackbar is
        // shown.
        snackNew = Snackbar.make(window.decorView.findViewById<View>(android.R.id.content), "AAA", Snackbar.LENGTH_INDEFINITE)

        // Initialize for Broadcast
        connectivityReceiver = ConnectivityReceiver()
        intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")


        // Greater than M means API 24 (N) and up; lower versions rely on the check in onResume.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            registerReceiver(connectivityReceiver, intentFilter)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts as the back button; the result from super is still
            // returned.
            android.R.id.home -> {
                super.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onStart() {
        super.onStart()
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onResume() {
        super.onResume()

        // recreate creates a new instance, whose flags start again at true, so the reload happens
        // only once per lost connection.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ){
            if (!checkOldV){
                checkOldV = true
                recreate()
            }
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // A null active network means there is no connection; the splash screen is matched by
            // class name and never shows the Snackbar.
            if (activeNetwork == null && javaClass.name != "com.torrotec.auction.ui.splashScreen.SplashScreenActivity"){
                snackOld.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.RED)
                snackOld.show()
                checkOldV = false
            }
        }
        // check is false after showSnack saw a disconnection; returning to the screen reloads it.
        if (!check){
            recreate()
        }

        allow = true

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            registerReceiver(connectivityReceiver, intentFilter)
        }



        // register connection status listener
        // The app-wide listener always points at the most recently resumed activity.
        DenhTlaiApp.getInstance()?.setConnectivityListener(this)
    }

    override fun onPause() {
        super.onPause()

        // API < 24
        if (javaClass.name != "com.torrotec.auction.ui.splashScreen.SplashScreenActivity" && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            snackOld.dismiss()
        }

        // API >= 24
        if (javaClass.name != "com.torrotec.auction.ui.splashScreen.SplashScreenActivity" && Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            snackNew.dismiss()
        }

        // Registered again by the next onResume, so a receiver is never registered twice.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            unregisterReceiver(connectivityReceiver)
        }
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Reached through the listener that onResume registers on the app.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showSnack(isConnected)
    }



    /**
     * Send screen view to Google Anatlyics
     */
    fun googleAnalyticsTackScreen(screenName: String) {

        // For example, "" gives "Android Home Screen" and "Cart" gives "Android Cart".
        mTracker.setScreenName(if (screenName == "") OS_NAME + "Home Screen" else OS_NAME + screenName)
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    protected fun setCount(menu: Menu?, context: Context, count: String?) {
        // Needs a non-null menu whose menu_home_notification icon is a LayerDrawable with an
        // ic_group_count layer; otherwise this throws.
        val menuItem = menu!!.findItem(R.id.menu_home_notification)
        val icon = menuItem.icon as LayerDrawable
        val badge: BadgeIconDrawable

        if (count != null) {
            // An existing badge layer is reused and only its count changes.
            val reuse = icon.findDrawableByLayerId(R.id.ic_group_count)

            if (reuse is BadgeIconDrawable) {
                badge = reuse
            } else {
                badge = BadgeIconDrawable(context)
            }

            badge.setCount(count)
            // mutate keeps the layer change from reaching other users of the same drawable
            // resource.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_group_count, badge)
        } else {
            icon.mutate()
            // A null count hides the badge by putting a transparent drawable in its layer.
            icon.setDrawableByLayerId(R.id.ic_group_count, getDrawable(R.drawable.bacground_transparent))
        }
    }


    /**
     * Calls invalidateOptionsMenu and shows the new badge count on the notification menu item
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun updateBadgeItemMenu(context: Context, menu: Menu, badgeCount: Int) {
        invalidateOptionsMenu()
        // A count of 0 clears the badge; 5 shows "5".
        if (badgeCount == 0) setCount(menu, context, null)
        else setCount(menu, context, badgeCount.toString())
    }

    /**
     * Sets the text, colour and action first and only then decides whether to show. Connected gets
     * white text with a retry action that recreates; disconnected gets red text and an empty
     * action.
     */
    fun showSnack(isConnected: Boolean){

        if (javaClass.name != "com.torrotec.auction.ui.splashScreen.SplashScreenActivity"){
            val message = if (isConnected ){  getString(R.string.a_con) } else { getString(R.string.a_dis) }
            val color = if (isConnected){ Color.WHITE} else { Color.RED }
            if (isConnected){
                snackNew.setAction(getString(R.string.a_try)){
                    recreate()
                }
            } else {
                snackNew.setAction(""){

                }
            }
            snackNew.setText(message)
            val textView = snackNew.view.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(color)

            // On API 24 and up, a reconnect shows only after a recorded disconnection, and allow
            // limits disconnections to one Snackbar per resume.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                if (isConnected) {
                    if (!check) {
                        snackNew.show()
                    }
                } else if (allow) {
                    allow = false  //Disable so no multi-disconnection event for more 1 call

                    //Disable so have no first disconnection event need to call onResume
                    check = false

                    snackNew.show()
                }
            }else{
                // Below API 24, every disconnection shows. The Snackbar also shows while onResume
                // has recorded no network.
                if (isConnected) {
                    if (!check) {
                        snackNew.show()
                    }
                } else {
                    snackNew.show()
                    //Disable so have no first disconnection event need to call onResume
                    check = false
                }
                if (!checkOldV){
                    snackNew.show()
                }

            }
        }
    }


    protected fun setupToolbar(title: String) {
        // Needs a layout with a toolbar and a tvToolbarTitle view; the title goes into that view
        // instead of the action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tvToolbarTitle).text = title

        // SRC_ATOP tints the back arrow's visible pixels with colorWhite.
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(
                resources.getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    /**
     * For example, 3.14159.format(2) gives "3.14"; Locale.US keeps the decimal separator a dot.
     */
    fun Double.format(digits: Int) = String.format(Locale.US, "%.${digits}f", this)


    companion object {
        // Prefix put before every screen name sent to the tracker.
        val OS_NAME = "Android "

    }

}
