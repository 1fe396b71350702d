/*
 * Launches other apps through implicit intents for a web page, a Facebook page, an email chooser
 * or the dialler. Each launch goes through startNewActivity, which starts the intent only when
 * some activity resolves it. Otherwise it shows a toast rather than letting startActivity throw.
 */
package com.torrotec.auction.util.ui.component.event

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.torrotec.auction.util.ui.dialog.ToastMessage

object ExplicitIntentEventManager {

    val FACEBOOK_URL = "https://www.facebook.com/"


    fun intentBrowser(context: Context, uri: String) {
        var uri = uri
        if (uri.indexOf("http://") < 0 && uri.indexOf("https://") < 0) uri = "http://" + uri
        startNewActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun intentFacebook(context: Context, fbUrls: Array<String>) {
        val fbIntent = Intent(Intent.ACTION_VIEW)
        fbIntent.data = Uri.parse(getFacebookUrl(context, fbUrls))
        startNewActivity(context, fbIntent)
    }

    fun intentEmail(context: Context, uri: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(uri))
        val emailIntent = Intent.createChooser(sendIntent, "Contact AUCTION HOUSE by email ...")
        startNewActivity(context, emailIntent)
    }

    fun intentCall(context: Context, number: String) {
        val i = Intent(Intent.ACTION_DIAL)
        i.data = Uri.parse("tel:" + number)
        startNewActivity(context, i)
    }

    /**
     * Index 0 holds the web page path and index 1 the id used by the app. getPackageInfo throws
     * when the Facebook app is absent, so the catch falls back to the web URL. A one-element array
     * also ends there, because the index error is caught too.
     */
    private fun getFacebookUrl(context: Context, fbPageIds: Array<String>): String {
        val packageManager = context.packageManager
        try {
            //Check if FB is in phone
            packageManager.getPackageInfo("com.facebook.katana", 0)
            return "fb://page/" + fbPageIds[1]
        } catch (e: Exception) {
            return FACEBOOK_URL + fbPageIds[0]
        }

    }

    private fun startNewActivity(context: Context, intent: Intent?) {
        if (intent != null) {
            val packageManager = context.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            } else {
                ToastMessage().showMessage(context, "there no event handle", Toast.LENGTH_SHORT)
            }
        }
    }

}
