/*
 * Starts a countdown that writes the time left into the given TextView each second and "Auction
 * End!" at the end. It uses the same day/hour/minute/second formatting as AuctionCountDownTimer.
 * Unlike that class, it takes an absolute end time and turns it into a duration with
 * AuctionCountDownTimer.getRemainTime.
 */
package com.torrotec.auction.util.ui.countdowntime

import android.os.CountDownTimer
import android.widget.TextView

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

// CountDown Time
class CountDownTime {
    /**
     * Returns a timer that is already running. Cancelling it, for example when the view goes away,
     * is left to the caller.
     */
    fun countDownTime(endingTime: Long, showTime: TextView): CountDownTimer {

        val remainTime = AuctionCountDownTimer.getRemainTime(endingTime)

        // If remainTime is zero or negative, CountDownTimer.start calls onFinish right away, so
        // "Auction End!" shows at once.
        return object : CountDownTimer(remainTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                // Hours are counted after whole days are removed. For example, 25 total hours
                // becomes 1 day and 01h.
                val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                val formatter = DecimalFormat("00")

                val dayStr = formatter.format(day)
                val hourStr = formatter.format(hour)
                val minuteStr = formatter.format(minute)
                val secondStr = formatter.format(second)
                // Zero leading units are dropped. For example, 0 days and 0 hours with 5 minutes
                // and 3 seconds shows "05m:03s".
                if(day>0){
                    showTime.setText("$dayStr days ${hourStr}h:${minuteStr}m:${secondStr}s")
                }else if(hour>0){
                    showTime.setText("${hourStr}h:${minuteStr}m:${secondStr}s")
                }else if(minute>0){
                    showTime.setText("${minuteStr}m:${secondStr}s")
                }else if(second>0){
                    showTime.setText("${secondStr}s")
                }
            }

            override fun onFinish() {
                showTime.setText("Auction End!")
            }

        }.start()
    }
}
