/*
 * Shows a countdown in an optional TextView, updated once per second, and writes "Auction End!"
 * when it runs out. The constructor's endingTime goes straight to CountDownTimer as a duration, so
 * it must already be a remaining time, such as the value getRemainTime returns. The caller must
 * call start().
 */
package com.torrotec.auction.util.ui.countdowntime

import android.os.CountDownTimer
import android.widget.TextView

import com.torrotec.auction.util.network.NetworkInstant

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class AuctionCountDownTimer(endingTime: Long, textView: TextView?) : CountDownTimer(endingTime, 1000) {
    var textView : TextView? = null
    init {
        this.textView = textView
    }
    override fun onFinish() {
        textView?.text= "Auction End!"
    }

    override fun onTick(millisUntilFinished: Long) {
        val day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        // Each unit is the total minus what the larger unit already covers. For example,
        // 90,061,000 ms gives 1 day, 25 - 24 = 1 h, 1501 - 1500 = 1 m and 90061 - 90060 = 1 s.
        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
        val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        val formatter = DecimalFormat("00")
        val dayStr = formatter.format(day)
        val hourStr = formatter.format(hour)
        val minuteStr = formatter.format(minute)
        val secondStr = formatter.format(second)
        // The first nonzero unit decides how much is shown. If every unit is zero, the text keeps
        // its previous value.
        if(day>0){
            textView?.text= "$dayStr days ${hourStr}h:${minuteStr}m:${secondStr}s"
        }else if(hour>0){
            textView?.text= "${hourStr}h:${minuteStr}m:${secondStr}s"
        }else if(minute>0){
            textView?.text= "${minuteStr}m:${secondStr}s"
        }else if(second>0){
            textView?.text= "${secondStr}s"
        }
    }

    companion object {

        //get remain time from endingTime to now(unit: Milliseconds)
        fun getRemainTime(futureTime : Long) : Long{
            // NetworkInstant.TIMEINTERVAL is subtracted from the device clock before taking the
            // difference. The result is negative once futureTime has passed.
            return futureTime - (System.currentTimeMillis() - NetworkInstant.TIMEINTERVAL)
        }
    }

}
