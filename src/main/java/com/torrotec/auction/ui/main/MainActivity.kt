/*
 * Runs the home screen: a three-tab pager of auction lists, a navigation drawer, and a toolbar
 * menu whose notification item carries a badge count. The presenter is bound in onCreate and
 * answers through the MainContract.View callbacks (name, credit, logout result, app version,
 * loading dialog). The badge count is kept in the injected helper; the app calls onBadgeCountUp
 * and onBadgeCountDown on this listener, and each redraw re-reads the helper. Login state and user
 * id come from the preference helper and decide what is loaded, whether the logout item shows, and
 * whether drawer or menu items open login instead.
 */
package com.torrotec.auction.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.DenhTlaiApp
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.callback.BadgeCountListener
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.data.AppVersionPreferences
import com.torrotec.auction.data.BadgeCountNotificationHelper
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.AppVersion
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse
import com.torrotec.auction.ui.category.CategoryActivity
import com.torrotec.auction.ui.filter.FilterActivity
import com.torrotec.auction.ui.login.LoginActivity
import com.torrotec.auction.ui.main.adapter.MainPagerAdapter
import com.torrotec.auction.ui.main.fragment.allauction.AllAuctionFragment
import com.torrotec.auction.ui.main.fragment.endingsoon.EndingSoonFragment
import com.torrotec.auction.ui.main.fragment.winnerlist.WinnerListFragment
import com.torrotec.auction.ui.main.mvp.MainContract
import com.torrotec.auction.ui.main.mvp.MainPresenter
import com.torrotec.auction.ui.notification.NotificationActivity
import com.torrotec.auction.ui.setting.SettingActivity
import com.torrotec.auction.ui.userinfo.UserInfoActivity
import com.torrotec.auction.ui.wingTopup.WingTopupActivity
import com.torrotec.auction.util.ui.component.event.ImplicitIntentHelper
import com.torrotec.auction.util.ui.dialog.DTSweetAlert
import com.onesignal.OneSignal
import kotlinx.android.synthetic.main.activity_main.*

import javax.inject.Inject

class MainActivity : BaseActivity(), MainContract.View, BadgeCountListener {

    @Inject
    lateinit var appVersionPref: AppVersionPreferences

    /**
     * Set only in onCreateOptionsMenu; clearNotification and the badge callbacks pass it to
     * updateBadgeItemMenu, so they need the options menu to exist already.
     */
    private lateinit var menu: Menu

    /**
     * Built once in onCreate with the logout text, then shown and dismissed by showLoading and
     * hideLoading.
     */
    private lateinit var pDialog: SweetAlertDialog
    /**
     * Drawer menu, assigned in initNavigationDrawer; onCreate must call that before its login
     * block, which toggles the logout item through it.
     */
    private lateinit var navMenu: Menu
    /**
     * Looked up in initNavigationDrawer; the back, restart and drawer-click paths unwrap it with
     * !!.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * Set from the launching intent and replaced by each new one; onBackPressed reads it to choose
     * how to leave.
     */
    private var isFromNotification: Boolean = false

    @Inject
    lateinit var implicitIntentHelper: ImplicitIntentHelper

    @Inject
    lateinit var badgeCountNotificationHelper: BadgeCountNotificationHelper

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper


    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    companion object {
        val NOTIFICATION_REQUEST_CODE = 1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The application context is wrapped in the chosen language, so the app itself is taken.
        (application as DenhTlaiApp).setOnBadgeCountListener(this)

        // The version string bundled in resources is stored as current, and
        // onLoadAppVersionSuccess later compares the server's value against it.
        val appVersion = getString(R.string.app_version)
        appVersionPref.addCurrentVersion(appVersion)

        // Binds the view before any presenter call below, since every load reports back through
        // this activity.
        presenter.setViewMvp(this)

        tvToolbarTitle.visibility = View.GONE
        logoHeader.visibility = View.VISIBLE



        // English gets its own header logo; any other language keeps the layout's default
        // drawable.
        if (getCurrentLanguage().toString() == "en") {
            logoHeader.setImageDrawable(getResources().getDrawable(R.drawable.logo_header_en_white_black));
        }

        // Titles follow the same order as the fragments added below: all, ending soon, winner
        // list.
        val titleList = ArrayList<String>()
        titleList.add(getString(R.string.all))
        titleList.add(getString(R.string.ending_soon))
        titleList.add(getString(R.string.winner_list))

        // Fresh tabs for each main screen: the shared getInstance() ones stay added to an earlier
        // main screen, and a second one (e.g. opened by a push) then shows empty tabs.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(AllAuctionFragment())
        fragmentList.add(EndingSoonFragment())
        fragmentList.add(WinnerListFragment())

        // A push-opened launch shows the carried title and message straight away.
        if (intent.getBooleanExtra("FROM_NOTIFICATION", false)) {
            isFromNotification = true
            val title = intent.getStringExtra("TITLE")
            val msg = intent.getStringExtra("MSG")
            DTSweetAlert.showMessage(this, title, msg)

        }

        // The notification that opened this screen was read, so the stored badge count drops by
        // one, once: a screen recreated (e.g. rotated) with the same intent does not count it again.
        if (savedInstanceState == null && intent.getBooleanExtra("BADGE_COUNT_DOWN", false)) {
            badgeCountNotificationHelper.countDown()
        }

        //----- Connect ViewPager to TabLayout -----//
        val pagerAdapter = MainPagerAdapter(supportFragmentManager, fragmentList, titleList)
        // Count minus one pages offscreen (2 for three tabs) keeps every tab alive, so switching
        // tabs rebuilds no fragment.
        mainScreenViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1)
        mainScreenViewPager.adapter = pagerAdapter
        mainScreenTab.setupWithViewPager(mainScreenViewPager)
        setSupportActionBar(toolbar)

        if (tvToolbarTitle?.text == getString(R.string.top_up_title)) {
        }
        // Must run before the login block below, which reads navMenu.
        initNavigationDrawer()


        //----- Load user info if user has been login -----//
        if (sharedPreference.getUserLogin()) {
            // The stored user id is a string parsed to Int; a non-numeric value throws
            // NumberFormatException here.
            presenter.loadUserInfo(Integer.parseInt(sharedPreference.getUserId()))
            presenter.loadCredit(Integer.parseInt(sharedPreference.getUserId()))
            navMenu.findItem(R.id.menu_logout).isVisible = true
        }
        // Clears the stop flag each time the screen is created; onBackPressed sets it again when
        // leaving.
        sharedPreference.setAppIsStop(false)

        //----- Setup dialog -----//
        pDialog = DTSweetAlert.showLoading(this, getString(R.string.logout) + "...")


        //----- Load app version -----//
        presenter.loadAppVersion()


    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onResume() {
        super.onResume()

        // Sent on every resume, so coming back from another screen reports the screen view and a
        // SCREEN/LOADING event again.
        googleAnalyticsTackScreen("Home Screen")
        mTracker.send(HitBuilders.EventBuilder()
            .setCategory("SCREEN")
            .setAction("LOADING")
            .build())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Kept for later badge redraws; the platform passes a non-null menu here.
        this.menu = menu!!
        menuInflater.inflate(R.menu.home_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The count is re-read from the helper each time the menu is prepared, so the badge
        // matches the stored value. Returning true keeps the menu shown. The badge is set directly:
        // updateBadgeItemMenu would invalidate the menu and bring it back here without end.
        var count = badgeCountNotificationHelper.getBadgeCount()
        setCount(menu, this, if (count == 0) null else count.toString())
        return true
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // A logged-in user has the badge cleared before the list opens; a guest is sent to
            // login and the count is left as it is.
            R.id.menu_home_notification -> {
                if (sharedPreference.getUserLogin()) {
                    clearNotification()
                    startActivity(Intent(this, NotificationActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.menu_search -> {
                startActivity(Intent(this, FilterActivity::class.java))
            }
        }

        // Every item also reaches the base handler, whatever branch ran.
        return super.onOptionsItemSelected(item)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun clearNotification() {
        // Removes the shown OneSignal notifications, draws the badge as empty, then resets the
        // stored count.
        OneSignal.clearOneSignalNotifications()
        super.updateBadgeItemMenu(this, menu, 0)
        badgeCountNotificationHelper.clearCount()
    }

    /**
     * Back first closes an open drawer. Otherwise every branch marks the app as stopped before
     * leaving; a push-opened screen whose stop flag was already set calls finish instead of the
     * default back handling.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        } else if (isFromNotification) {
            if (sharedPreference.getAppIsStop()) {
                sharedPreference.setAppIsStop(true)
                finish()
            } else {
                sharedPreference.setAppIsStop(true)
                super.onBackPressed()
            }
        } else {
            sharedPreference.setAppIsStop(true)
            super.onBackPressed()
        }
    }

    /**
     * Returning from another screen (e.g. after login or a top-up) reloads name and credit and
     * shows the logout item, then closes a drawer left open by the item that launched that screen.
     */
    override fun onRestart() {
        super.onRestart()

        if (sharedPreference.getUserLogin()) {
            presenter.loadUserInfo(Integer.parseInt(sharedPreference.getUserId()))
            presenter.loadCredit(Integer.parseInt(sharedPreference.getUserId()))
            navMenu.findItem(R.id.menu_logout).isVisible = true
        }
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        }

    }

    //----------------------------- init navigation drawer --------------------------
    private fun initNavigationDrawer() {
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navMenu = navigationView.menu
        // Hidden for guests; onCreate and onRestart show it after login, and
        // notificationUnregistered hides it after logout.
        if (!sharedPreference.getUserLogin()) {
            navMenu.findItem(R.id.menu_logout).isVisible = false
        }

        // Profile and top-up send a guest to login; category and setting open for anyone. The
        // drawer closes after any item, and returning true marks the tapped item as selected.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_category -> {
                    startActivity(Intent(this, CategoryActivity::class.java))
                }

                R.id.menu_logout -> {
                    confirmLogout()
                }

                R.id.menu_my_profile -> {
                    if (sharedPreference.getUserLogin()) {
                        startActivity(Intent(this, UserInfoActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }

                R.id.menu_setting -> {
                    startActivity(Intent(this, SettingActivity::class.java))
                }

                R.id.menu_top_up -> {
                    if (sharedPreference.getUserLogin()) {
                        startActivity(Intent(this, WingTopupActivity::class.java))

                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
            }
            drawerLayout!!.closeDrawers()
            true
        }
        // Assigned after the listener is set; the listener reads it only on a tap, by which time
        // it is set.
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle ties the toolbar's menu icon to the drawer; syncState at the end draws that
        // icon for the drawer's current state.
        val actionBarDrawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, findViewById<Toolbar>(R.id.toolbar), R.string.drawer_open, R.string.drawer_close) {

        }
        if (supportActionBar != null) {
            // The header logo takes the place of the default action bar title.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        drawerLayout!!.addDrawerListener(actionBarDrawerToggle)
        // Null keeps the drawer icons in their own colours instead of a shared tint.
        navigationView.setItemIconTintList(null)
        actionBarDrawerToggle.syncState()
    }

    override fun updateUserInfo(user: UserResponse) {
        // Joined as first name, a space, then last name; a null user throws from !!.
        val userFullName = user.user!!.firstName + " " + user.user!!.lastName
        tvUserName?.let {
            it.text = userFullName
        }
    }

    override fun updateCredit(credit: Credit) {
        Log.e("MainActivity", credit.toString())
        // Reads as the credit label, the amount, then the currency label; a credit of 25 shows the
        // credit label, 25, then the currency label.
        tvCredit.text = "${getString(R.string.credit)} ${credit.credit} ${getString(R.string.user_currency)}"
    }

    /**
     * Called once the presenter has unregistered this device's push id: only then is the local
     * login flag cleared and the header, credit and logout item switched to the guest state.
     */
    override fun notificationUnregistered(message: String) {
        sharedPreference.setUserLogin(false)
        tvUserName.text = getString(R.string.user_not_login)
        tvCredit.text = "${getString(R.string.credit)} ${getString(R.string.invalid)}"
        navMenu.findItem(R.id.menu_logout).isVisible = false
        Toast.makeText(this, getString(R.string.logout_success), Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        pDialog.show()
    }

    override fun hideLoading() {
        pDialog.dismiss()
    }


    /**
     * Reached when a new launch is delivered to this running instance (e.g. a push tapped while
     * the home screen is open).
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent replaces the flag, so a plain relaunch clears it and shows no message.
        // A null title becomes an empty string.
        isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        if (isFromNotification) {
            val title = intent.getStringExtra("TITLE")
            val msg = intent.getStringExtra("MSG")
            DTSweetAlert.showMessage(this, title ?: "", msg)
        }
    }

    private fun confirmLogout() {
        // Only the confirm button runs logout; cancel just closes the dialog.
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(getString(R.string.are_you_sure))
            .setContentText(getString(R.string.logout_message))
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener { sDialog ->
                sDialog.dismissWithAnimation()
                logout()
            }
            .setCancelButton(getString(R.string.cancel)) { sDialog -> sDialog.dismissWithAnimation() }
            .show()
    }

    /**
     * Sends the push player id and user id to be unregistered; local state changes only when
     * notificationUnregistered comes back. A guest sends no request.
     */
    private fun logout() {
        if (sharedPreference.getUserLogin()) {
            val notiReq = NotificationRequest()
            notiReq.playerId = sharedPreference.getPlayerId()
            notiReq.userId = Integer.parseInt(sharedPreference.getUserId())
            presenter.unregisterUserNotification(notiReq)
        }
    }

    override fun onBeforeLocaleChanged() {
        super.onBeforeLocaleChanged()
        // Called by the base activity around a language switch, before and after it.
        Toast.makeText(this, getString(R.string.changing_language), Toast.LENGTH_SHORT).show()
    }

    override fun onAfterLocaleChanged() {
        super.onAfterLocaleChanged()
        Toast.makeText(this, getString(R.string.language_changed_successfully), Toast.LENGTH_LONG).show()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBadgeCountUp() {
        badgeCountNotificationHelper.countUp()
        var count = badgeCountNotificationHelper.getBadgeCount()
        super.updateBadgeItemMenu(this, menu, count)

        Log.e("count :)", "up")
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBadgeCountDown() {
        // Same as counting up, in the other direction: store first, then redraw from the stored
        // value.
        badgeCountNotificationHelper.countDown()
        var count = badgeCountNotificationHelper.getBadgeCount()
        super.updateBadgeItemMenu(this, menu, count)

        Log.e("count :)", "down")
    }

    override fun onBadgeClearCount() {

    }

    override fun onLoadAppVersionSuccess(appVersion: AppVersion) {
        var currentVersion = appVersion.cuurentVersion
        // Any difference from the stored bundled version, newer or older, shows the update dialog,
        // whose action opens this app's page on Google Play.
        if (currentVersion != appVersionPref.getCurrentVersion()) {
            DTSweetAlert.showMessage(this, getString(R.string.dialog_update_title), getString(R.string.dialog_update_content),  {
               implicitIntentHelper.gotoGooglePlay(this,"com.torrotec.auction","")
            })
        }

    }

    override fun onLoadAppVersionError(error: String) {
        // A failed check is only logged; the home screen goes on without the update prompt.
        Log.e("main",""+error)
    }
}
