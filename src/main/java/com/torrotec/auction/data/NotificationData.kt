/*
 * Talks to NotificationService to register or unregister a user for notifications and to fetch
 * that user's notifications one page at a time. Each call runs its request on the io scheduler and
 * reports back on the Android main thread through the callback passed in. The two registration
 * calls are single-shot and report a fixed string. The list fetch gathers every emitted response
 * into one list before reporting it with a status and a page count.
 */
package com.torrotec.auction.data

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.NotificationService
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.Notification
import com.torrotec.auction.entity.response.NotificationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class NotificationData {

    fun registerUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        val notificationService = ServiceGenerator.createService(NotificationService::class.java)
        notificationService.registerUserNotification(notificationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    // Calling string() reads the OkHttp body to its end, so the body can be read
                    // only once. The callback gets the fixed string "registered" instead of the
                    // body.
                    override fun onSuccess(responseBody: ResponseBody) {
                        Log.e("Success", "Register notification : " + responseBody.string())
                        responseDataCallBack.onSuccess("registered")
                        responseDataCallBack.onComplete()
                    }

                    // Failure skips onSuccess and calls only onComplete, so a caller can tell
                    // failure only by onComplete arriving without an earlier onSuccess.
                    override fun onError(e: Throwable) {
                        Log.e("Error", "Error on request " + e.message)
                        responseDataCallBack.onComplete()
                    }
                })
    }

    fun unregisterUserNotification(notificationRequest: NotificationRequest, responseDataCallBack: ResponseDataCallBack<String>) {
        val notificationService = ServiceGenerator.createService(NotificationService::class.java)
        notificationService.unregisterUserNotification(notificationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(responseBody: ResponseBody) {
                        Log.e("Success", "Unregister notification : " + responseBody.string())
                        responseDataCallBack.onSuccess("unregistered")
                        responseDataCallBack.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        Log.e("Error", "Error on request " + e.message)
                        responseDataCallBack.onComplete()
                    }
                })
    }

    fun getNotificationsByUserId(userId: Int, page: Int, response: ResponseListWithStatusCallback<Notification>) {
        // status and totalPages start at false and 0, and onSuccess receives these values if the
        // stream completes without emitting.
        var status = false
        val list = ArrayList<Notification>()
        var totalPages = 0

        val notificationService = ServiceGenerator.createService(NotificationService::class.java)
                .getNotificationsByUserId(userId, page)

        notificationService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NotificationResponse>() {
                    override fun onComplete() {
                        response.onSuccess(list, status, totalPages)
                        response.onComplete()
                    }

                    override fun onNext(t: NotificationResponse) {
                        status = t.status
                        // Each response overwrites status and the page count, so with several
                        // emissions the last one's values are reported, while data from all of
                        // them accumulates.
                        totalPages = t.paging.totalPages
                        t.data.forEach {
                            list.add(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors go to onFailure with the throwable's text, and neither onSuccess
                        // nor onComplete follows.
                        response.onFailure(e.toString())
                    }
                })
    }

}
