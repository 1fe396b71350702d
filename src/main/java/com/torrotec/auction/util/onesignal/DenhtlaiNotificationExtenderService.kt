/*
 * Hooks into OneSignal's notification processing only to log each received notification. Returning
 * false leaves display to the library's default handling.
 */
package com.torrotec.auction.util.onesignal

import android.util.Log

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class DenhtlaiNotificationExtenderService : NotificationExtenderService() {

    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult?): Boolean {

        Log.e("background count:)", "up")

        return false
    }
}
