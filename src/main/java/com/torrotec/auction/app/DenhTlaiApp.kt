/*
 * Sets up process-wide services at startup and sends opened push notifications to screens.
 * onCreate stores the singleton, registers the push handlers, builds the dependency graph, starts
 * the socket, stores ServerTimeData's value in NetworkInstant.TIMEINTERVAL and creates the stored
 * badge counter. The inner handlers receive push callbacks. They update either a registered
 * BadgeCountListener or the stored counter, and then launch an activity. A localization delegate
 * wraps the contexts this class hands out, so resources follow the chosen language.
 */
package com.torrotec.auction.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.support.v4.content.ContextCompat
import android.util.Base64
import android.util.Log

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.torrotec.auction.R
import com.torrotec.auction.api.socket.SocketManager
import com.torrotec.auction.app.di.component.ApplicationComponent
import com.torrotec.auction.app.di.component.DaggerApplicationComponent
import com.torrotec.auction.app.di.module.ApplicationModule
import com.torrotec.auction.callback.BadgeCountListener
import com.torrotec.auction.data.BadgeCountNotificationHelper
import com.torrotec.auction.data.ServerTimeData
import com.torrotec.auction.ui.main.MainActivity
import com.torrotec.auction.ui.mybid.MyBidActivity
import com.torrotec.auction.ui.productdetail.ProductDetailActivity
import com.torrotec.auction.util.connection.ConnectivityReceiver
import com.torrotec.auction.util.network.NetworkInstant
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DenhTlaiApp : Application() {
    /**
     * Built once in onCreate. The private setter stops other classes from replacing the graph, and
     * reading it before onCreate throws because it is lateinit.
     */
    lateinit var applicationComponent: ApplicationComponent
        private set
    /**
     * Wraps the base and application contexts and reacts to configuration changes, so the selected
     * locale stays applied.
     */
    private var localizationDelegate = LocalizationApplicationDelegate(this)
    /**
     * Stored badge counter. It is lowered when a bid or win notification is opened, and raised on
     * receipt when no listener is registered.
     */
    lateinit var badgeCountPreference: BadgeCountNotificationHelper
    /**
     * Live badge listener. When it is null, the receive handler falls back to the stored counter.
     */
    internal var badgeCountListener: BadgeCountListener? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so that getInstance returns this object to anything that runs later in
        // onCreate or afterwards.
        setInstance(this)
        initOneSignal()
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        applicationComponent.inject(this)

        SocketManager.initSocket()

        //get server time
        NetworkInstant.TIMEINTERVAL = ServerTimeData().getServerTime()

        // get badge count (counting how many new notification have been added)
        badgeCountPreference = BadgeCountNotificationHelper(this@DenhTlaiApp)
    }

    private fun initOneSignal() {
        // Notifications that arrive in the foreground still show in the tray, and the subscription
        // is dropped when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(DenhTlaiNotificationOpenedHandler())
                .setNotificationReceivedHandler(DenhtlaiNotificationResieveHandler())
                .init()
    }

    override fun attachBaseContext(base: Context) {
        // The delegate returns a context with the saved locale applied, so resource lookups
        // through this Application use that locale.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localizationDelegate.onConfigurationChanged(this)
    }

    override fun getApplicationContext(): Context {
        // The application context is wrapped the same way, so the tracker id and the notification
        // intents below go through the localized context.
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun onTerminate() {
        super.onTerminate()
        SocketManager.disconnect()
    }

    fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener) {
        ConnectivityReceiver.setConnectivityReceiverListener(listener)
    }

    /**
     * Asks GoogleAnalytics for a new tracker on every call and caches nothing, so a caller that
     * wants one tracker must keep the result.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        val analytics = GoogleAnalytics.getInstance(this)
        return analytics.newTracker(applicationContext.resources
                .getString(R.string.ga_trackingId))
    }

    /**
     * Only one listener is kept: a later call replaces the earlier listener.
     */
    fun setOnBadgeCountListener(badgeCountListener: BadgeCountListener) {
        this.badgeCountListener = badgeCountListener
    }

    // getting HashKey
    fun getHashKey() {
        // For each signing signature of the package, logs a Base64 SHA digest at error level. If
        // the package or the algorithm is missing, it returns with nothing logged.
        try {
            val info = packageManager.getPackageInfo("com.torrotec.auction", PackageManager.GET_SIGNATURES)
            for (i in info.signatures.indices) {
                val signature = info.signatures[i]
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
    }

    inner class DenhTlaiNotificationOpenedHandler : OneSignal.NotificationOpenedHandler {
        /**
         * These fields live on the handler instance, so a notification without additional data
         * reuses the values from the previous one. Before any data arrives they are empty or zero,
         * and no branch below runs.
         */
        var notificationType = ""
        var auctionId = 0
        var title = ""
        var message = ""
        override fun notificationOpened(result: OSNotificationOpenResult) {
            val data = result.notification.payload.additionalData
            if (data != null) {
                Log.e("Data", data.toString())
                // optInt gives 0 and optString gives an empty string when a key is absent, so a
                // payload without a type matches no branch.
                auctionId = data.optInt("auctionId")
                notificationType = data.optString("type")
                title = data.optString("title")
                message = data.optString("message")
            }
            // Only bid, msg and win open a screen; any other type is ignored. bid and win lower
            // the stored counter. msg instead notifies the live listener and passes
            // BADGE_COUNT_DOWN to MainActivity.
            when (notificationType) {
                "bid" -> {
                    badgeCountPreference.countDown()
                    var intent = Intent(applicationContext, ProductDetailActivity::class.java)
                    intent.putExtra("AUCTION_ID", auctionId)
                    intent.putExtra("FROM_NOTIFICATION", true)
                    // NEW_TASK is needed to start an activity from a non-activity context.
                    // CLEAR_TASK drops the existing back stack, so this screen becomes the root of
                    // the task.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(applicationContext, intent, null)
                }
                "msg" -> {

                    // The stored counter is not touched here. With no listener registered, nothing
                    // is decremented before MainActivity starts.
                    badgeCountListener?.onBadgeCountDown()

                    var intent = Intent(applicationContext, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("FROM_NOTIFICATION", true)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("MSG", message)
                    intent.putExtra("BADGE_COUNT_DOWN", true)
                    ContextCompat.startActivity(applicationContext, intent, null)
                }
                "win" -> {
                    badgeCountPreference.countDown()
                    var intent = Intent(applicationContext, MyBidActivity::class.java)
                    intent.putExtra("FROM_NOTIFICATION", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(applicationContext, intent, null)
                }
            }
        }
    }

    inner class DenhtlaiNotificationResieveHandler : OneSignal.NotificationReceivedHandler {
        override fun notificationReceived(notification: OSNotification?) {
            // Exactly one count is raised per notification: the listener's when one is set,
            // otherwise the stored counter.
            badgeCountListener?.onBadgeCountUp()

            if (badgeCountListener == null) {
                badgeCountPreference.countUp()
            }
        }
    }

    companion object {
        /**
         * Null until onCreate calls setInstance, so callers of getInstance must handle null.
         */
        private var instance: DenhTlaiApp? = null
        private fun setInstance(app: DenhTlaiApp) {
            instance = app
        }

        @Synchronized
        fun getInstance(): DenhTlaiApp? {
            return instance
        }
    }
}
