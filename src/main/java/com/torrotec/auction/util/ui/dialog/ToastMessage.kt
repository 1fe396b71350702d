package com.torrotec.auction.util.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

class ToastMessage {

    @SuppressLint("WrongConstant")
    fun showMessage(context: Context,text : String,duration : Int){
        // Only 1 (Toast.LENGTH_LONG) gives a long toast; every other value falls back to 0, the
        // short duration.
        val isEnable = if (duration==1){
            1
        }else{
            0
        }
        Toast.makeText(context,text,isEnable).show()
    }

}
