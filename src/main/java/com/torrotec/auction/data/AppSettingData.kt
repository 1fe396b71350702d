/*
 * Fetches the app version from AppSettingService and hands it to a SingleObserableCallback on the
 * main thread, with failures passed on as text.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.service.AppSettingService
import com.torrotec.auction.callback.SingleObserableCallback
import com.torrotec.auction.entity.response.AppVersion

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AppSettingData @Inject constructor(appSettingService: AppSettingService) {
    var appSettingService : AppSettingService = appSettingService


    fun getAppVersion(response: SingleObserableCallback<AppVersion>){
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // either callback may touch UI. The Single yields exactly one of onSuccess or onError.
        appSettingService.getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AppVersion>(){
                    override fun onError(e: Throwable) {
                        // Only Throwable.toString() reaches the caller, which is the class name
                        // plus the message.
                        response.onError(e.toString())
                    }

                    override fun onSuccess(t: AppVersion) {
                        response.onSuccess(t)
                    }
                })

    }

}
