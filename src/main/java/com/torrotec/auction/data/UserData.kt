/*
 * Loads one user's record through UserInfoService and delivers it to a ResponseDataCallBack on the
 * Android main thread. The latest emitted record is held in responseData until the stream
 * completes.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.UserInfoService
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.response.UserResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class UserData {
    /**
     * Written by onNext and read by onComplete, so completion relies on at least one emission
     * having set it. It stays on the instance after the call ends.
     */
    lateinit var responseData: UserResponse

    fun userDataResponse(id: Int, responseDataCallBack: ResponseDataCallBack<UserResponse>) {
        val user = ServiceGenerator.createService(UserInfoService::class.java).getUser(id)
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<UserResponse>() {
                    override fun onComplete() {
                        // With more than one emission, only the last record is passed on.
                        responseDataCallBack.onSuccess(responseData)
                        responseDataCallBack.onComplete()

                    }

                    override fun onNext(t: UserResponse) {
                        responseData = t
                    }

                    override fun onError(e: Throwable) {
                        // Errors reach the callback only as onComplete.
                        responseDataCallBack.onComplete()
                    }
                })

        user.unsubscribeOn(Schedulers.io())

    }
}
