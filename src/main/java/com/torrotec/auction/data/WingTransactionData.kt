/*
 * Fetches one page of a user's wing transactions from the network and hands the collected list to
 * a callback. The request runs on the IO scheduler, and its events arrive on the Android main
 * thread. onNext copies items into a local list only when the response status is true. onComplete
 * then passes that list and the last seen status to onSuccess, while a failure goes to onError
 * with no data.
 */
package com.torrotec.auction.data

import android.util.Log

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.WingTransactionService
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.WingTransaction
import com.torrotec.auction.entity.response.WingTransactionRespone

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class WingTransactionData {
    fun getWingTransactionData(page : Int,userid : Int,responseListWithStatusCallback: ResponseListWithStatusCallback<WingTransaction>){
        val wingTransactionList = ArrayList<WingTransaction>()
        val  wingService = ServiceGenerator.createService(WingTransactionService::class.java)
        val requesRespone : Observable<WingTransactionRespone> = wingService.getWingTransactions(userid,page)
        // Defaults to true, so a stream that completes without emitting yields onSuccess with an
        // empty list and status true.
        var apistatus = true
        Log.e("Interactor","page = "+page+" user id = "+userid)

        // subscribeWith returns the observer, but it is not kept, so this method gives no handle
        // for cancelling the request.
        requesRespone.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<WingTransactionRespone>(){
            override fun onNext(wingTransactionRespone: WingTransactionRespone) {
                apistatus = wingTransactionRespone.status
                Log.e("status",""+wingTransactionRespone.status)
                if (wingTransactionRespone.status){
                    // Copies items in index order; an empty list gives the range 0..-1, so the
                    // loop body never runs.
                    for (i in 0..wingTransactionRespone.wingTransactionList!!.size - 1){
                        wingTransactionList.add(wingTransactionRespone.wingTransactionList!![i])
                        Log.e("WingTransaction",""+wingTransactionRespone.wingTransactionList!!.size)
                    }
                }
            }

            override fun onError(e: Throwable) {
                Log.e("Error","Error"+e.message)
                responseListWithStatusCallback.onError()
            }

            override fun onComplete() {
                // The last argument is always 0 here, and the status is whatever the last onNext
                // stored.
                responseListWithStatusCallback.onSuccess(wingTransactionList,apistatus,0)
                Log.e("Complete","Complete"+wingTransactionList)
                Log.e("WingTransaction",""+wingTransactionList.size)
            }
        })
        requesRespone.unsubscribeOn(Schedulers.io())
    }
}
