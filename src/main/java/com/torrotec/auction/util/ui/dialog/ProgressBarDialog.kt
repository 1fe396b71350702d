/*
 * A dialog with a transparent style that shows only the progressbar_layout view. The user cannot
 * cancel it, so whoever shows it must also dismiss it.
 */
package com.torrotec.auction.util.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.torrotec.auction.R

// custom progress-bar
class ProgressBarDialog(context: Context) :
    Dialog(context, R.style.TransparentProgressDialog) {

    init{
        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)
        val view: View = LayoutInflater.from(context).inflate(R.layout.progressbar_layout, null)
        setContentView(view)
    }
}
