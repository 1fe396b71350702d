/*
 * Fetches three paged lists of a user's bids (active, won and lost) from MyBiddingService and
 * hands each list to a ResponseListWithStatusCallback. Every method follows the same path. It
 * builds the service, runs the request on the io scheduler and delivers results on the Android
 * main thread. It copies items out of each emitted response into a local list while that
 * response's status is true, then reports the list with the last status once the stream completes.
 * Each request owns its own list and status flag, so calls share nothing.
 */
package com.torrotec.auction.data

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.MyBiddingService
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.entity.response.ActivingProductRespone
import com.torrotec.auction.entity.response.LostProduct
import com.torrotec.auction.entity.response.LostProductRespone
import com.torrotec.auction.entity.response.WonProduct
import com.torrotec.auction.entity.response.WonProductRespone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields, so one instance can serve any number of overlapping requests.
 */
class MyBidProductData {

    fun getActivingProductData(userid: Int, page: Int, responseListWithStatusCallback: ResponseListWithStatusCallback<ActivingProduct>) {

        val list = ArrayList<ActivingProduct>()

        val activingProduct = ServiceGenerator.createService(MyBiddingService::class.java).getActivingProduct(userid, page)

        // Starts true, so a stream that completes with no emission reports an empty list as a
        // success. Each onNext overwrites it, so the last response's flag is the one reported.
        var status = true

        activingProduct

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ActivingProductRespone>() {

                    override fun onNext(activingProductRespone: ActivingProductRespone) {
                        Log.e("Status", "" + activingProductRespone.status)
                        status = activingProductRespone.status

                        // Items are kept only when the response's status is true. A false response
                        // adds nothing but still makes the reported status false.
                        if (activingProductRespone.status) {
                            for (i in 0 until activingProductRespone.activingProdructList!!.size) {
                                list.add(activingProductRespone.activingProdructList!![i])
                            }
                        }
                    }

                    // On error onSuccess is never called, so the callback receives either onError
                    // or onSuccess, and none of the items gathered so far.
                    override fun onError(e: Throwable) {
                        Log.e("Data", "Error" + e.message)
                        responseListWithStatusCallback.onError()
                    }

                    override fun onComplete() {
                        // The third argument is fixed at 0 here, while getNotificationsByUserId
                        // passes the server's page count in this position.
                        responseListWithStatusCallback.onSuccess(list, status, 0)
                        Log.e("ActivingProduct", "" + list.size)
                    }
                })

        activingProduct.unsubscribeOn(Schedulers.io())
    }

    fun getWonData(userid: Int, page: Int, responseListWithStatusCallback: ResponseListWithStatusCallback<WonProduct>) {

        val list: MutableList<WonProduct> = ArrayList()


        val won = ServiceGenerator.createService(MyBiddingService::class.java).getWon(userid, page)

        var status = true

        won
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<WonProductRespone>() {
                    override fun onNext(wonProductRespone: WonProductRespone) {
                        status = wonProductRespone.status
                        // Same rule as for active products: a false status contributes nothing,
                        // and addAll copies the whole page in one call.
                        if (wonProductRespone.status) {
                            list.addAll(wonProductRespone.wonProductList!!)
                        }
                    }

                    override fun onComplete() {
                        responseListWithStatusCallback.onSuccess(list, status, 0)
                    }

                    override fun onError(e: Throwable) {
                        responseListWithStatusCallback.onError()
                    }
                })


        won.unsubscribeOn(Schedulers.io())
    }

    fun getLostData(userid: Int, page: Int, responseListWithStatusCallback: ResponseListWithStatusCallback<LostProduct>) {

        val list = ArrayList<LostProduct>()

        val lost = ServiceGenerator.createService(MyBiddingService::class.java).getLost(userid, page)


        var status = true

        lost

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<LostProductRespone>() {

                    override fun onError(e: Throwable) {
                        Log.e("Error in Data", "Data->" + e.message)
                        responseListWithStatusCallback.onError()
                    }

                    override fun onComplete() {
                        Log.e("OnComplete in Data", "Data" + list.size)
                        responseListWithStatusCallback.onSuccess(list, status, 0)
                        // Only the lost-products path follows onSuccess with onComplete. Its error
                        // path calls onError alone.
                        responseListWithStatusCallback.onComplete()
                    }

                    override fun onNext(lostProductRespone: LostProductRespone) {
                        status = lostProductRespone.status
                        if (lostProductRespone.status) {
                            for (i in 0 until lostProductRespone.lostProductList!!.size) {
                                list.add(lostProductRespone.lostProductList!![i])
                            }
                        }
                    }


                })

        lost.unsubscribeOn(Schedulers.io())

    }

}
