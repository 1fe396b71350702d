/*
 * Fetches the server's clock once through ServerTimeService and records how far the phone clock
 * differs from it in NetworkInstant.TIMEINTERVAL. That value is written on the main thread when
 * the response arrives.
 */
package com.torrotec.auction.data

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.ServerTimeService
import com.torrotec.auction.entity.response.ServerTimeResponse
import com.torrotec.auction.util.network.NetworkInstant
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ServerTimeData {

    fun getServerTime(): Long {
        var serverTime: Long = 0
        val getServerTime = ServiceGenerator.createService(ServerTimeService::class.java).getTimeFromServer()
        getServerTime.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ServerTimeResponse>() {
                    override fun onSuccess(t: ServerTimeResponse) {
                        serverTime = t.time
                        val phoneTime = System.currentTimeMillis()
                        // The value is positive when the phone runs ahead: a phone time of
                        // 1,000,500 ms and a server time of 1,000,000 ms give 500.
                        NetworkInstant.TIMEINTERVAL = phoneTime - serverTime
                    }

                    override fun onError(e: Throwable) {
                        // On failure TIMEINTERVAL keeps whatever value it already had.
                        Log.e("ErrorTimeServer", "" + e.message)
                    }
                })
        getServerTime.unsubscribeOn(Schedulers.io())

        return serverTime
    }

}
