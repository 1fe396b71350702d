/*
 * Turns a network error message into a user-facing Snackbar. checkResponse logs the message and
 * picks a branch from its text. The timeout and HTTP branches each show an indefinite Snackbar
 * whose retry action recreates the activity.
 */
package com.torrotec.auction.util.network

import android.app.Activity
import android.support.design.widget.Snackbar
import android.util.Log

import com.torrotec.auction.R

class CheckNetworkResponse {

    fun checkResponse(activity: Activity, message: String) {
        Log.e("ResponseError", message)
        // Messages that match no branch are only logged. For example, "HTTP 500" takes the second
        // branch, while "socket closed" shows nothing.
        when {
            message == "timeout" || message.startsWith("connect", ignoreCase = true) -> responseTimeout(activity)
            message.startsWith("http", ignoreCase = true) -> {
                Log.e("ResponseNetwork", "Error HTTP 400 in when")
                responseHTTP400(activity)
            }
        }

    }

    private fun responseTimeout(activity: Activity) {
        val snackBar = Snackbar.make(activity.window.decorView.rootView, activity.getString(R.string.connection_time_out), Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(activity.getString(R.string.a_try)) {
            activity.recreate()
        }
        snackBar.show()
    }

    private fun responseHTTP400(activity: Activity) {
        Log.e("ResponseNetwork", "Error HTTP 400")
        val snackBar = Snackbar.make(activity.window.decorView.rootView, "Something when wrong. Try to run app again", Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(activity.getString(R.string.a_try)) {
            activity.recreate()
        }
        snackBar.show()
    }
}
