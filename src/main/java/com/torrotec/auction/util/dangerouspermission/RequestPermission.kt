/*
 * Asks for READ_PHONE_STATE only when it is not yet granted, using request code 3 so the activity
 * can match the result in its permission callback.
 */
package com.torrotec.auction.util.dangerouspermission

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

class RequestPermission (var activity: AppCompatActivity){

    fun checkReadPhoneStatePermission(){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            // If the system says a rationale should be shown, no request is made at all.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_PHONE_STATE)){
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), PHONE_STATE_REQUEST_CODE)
            }
        }
    }

    companion object {
        val PHONE_STATE_REQUEST_CODE = 3
    }

}
