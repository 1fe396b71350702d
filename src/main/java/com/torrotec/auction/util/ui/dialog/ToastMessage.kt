/*
 * Shows a toast. Any duration other than Toast.LENGTH_LONG becomes Toast.LENGTH_SHORT, so other
 * values, such as millisecond counts, never reach Toast.makeText.
 */
package com.torrotec.auction.util.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

class ToastMessage {

    @SuppressLint("WrongConstant")
    fun showMessage(context: Context,text : String,duration : Int){
        val toastDuration = if (duration==Toast.LENGTH_LONG){
            Toast.LENGTH_LONG
        }else{
            Toast.LENGTH_SHORT
        }
        Toast.makeText(context,text,toastDuration).show()
    }

}
