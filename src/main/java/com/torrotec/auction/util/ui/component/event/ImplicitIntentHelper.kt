package com.torrotec.auction.util.ui.component.event

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class ImplicitIntentHelper {

    /**
     * Opens the store page of packageName in the Play Store app, or in a browser when no store app
     * is installed. errorMessage is shown as a toast when neither can be opened; an empty one shows
     * nothing.
     */
    fun gotoGooglePlay(activity: Activity, packageName: String, errorMessage: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                if (errorMessage.isNotEmpty()) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
