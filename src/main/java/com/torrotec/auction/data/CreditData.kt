/*
 * Fetches the credit for a user id through UserInfoService. Each emission is kept in the public
 * data field, which stays readable on the instance after the request ends. On completion the
 * callback receives that value followed by onComplete.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.UserInfoService
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.response.Credit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CreditData {
    /**
     * This is an instance field, not a local. If the same instance is reused and a later request
     * completes without emitting, onSuccess receives the earlier credit, or a fresh Credit() on
     * first use.
     */
    var data: Credit = Credit()
    fun getCreditData(userId: Int, responseDataCallBack: ResponseDataCallBack<Credit>) {
        val credit = ServiceGenerator.createService(UserInfoService::class.java).getCredit(userId)


        credit.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Credit>() {

                    override fun onNext(credit: Credit) {
                        // Each emission overwrites data, so the last credit wins.
                        data = credit
                    }

                    // onSuccess gets the last emitted credit and is always called before
                    // onComplete. After an error only onComplete is called.
                    override fun onComplete() {
                        responseDataCallBack.onSuccess(data)
                        responseDataCallBack.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        // The Throwable is dropped, so the callback cannot tell a failure from a
                        // normal end except by the missing onSuccess.
                        responseDataCallBack.onComplete()
                    }
                })

        credit.unsubscribeOn(Schedulers.io())
    }
}
