/*
 * Fetches auction lists, auction detail and winner lists from remote services built by
 * ServiceGenerator, running each request on the RxJava io scheduler and delivering results on the
 * Android main thread. Each list method gathers the items of every emitted response into a list
 * local to that call and remembers the status of the last response. It hands the list to its
 * callback only when the stream completes, and errors go to the callback's error or failure
 * methods instead. The detail lookup uses a single-result observer and passes one Auction. Only
 * getAuctionByEndingTime and getWinnerList register their subscriptions in the shared
 * CompositeDisposable.
 */
package com.torrotec.auction.data

import android.util.Log
import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.AuctionService
import com.torrotec.auction.api.service.WinnerListService
import com.torrotec.auction.callback.ResponseListWithStatusCallback
import com.torrotec.auction.callback.ResponseObjectCallback
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.AuctionDetailResponse
import com.torrotec.auction.entity.response.AuctionResponse
import com.torrotec.auction.entity.response.HomeAuction
import com.torrotec.auction.entity.response.HomeAuctionResponse
import com.torrotec.auction.entity.response.WinnerListResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class AllAuctionData{
    /**
     * Collects the subscriptions made by getAuctionByEndingTime and getWinnerList; the other
     * methods do not add theirs here.
     */
    private val compositeDisposable = CompositeDisposable()

    //get ending soon auction
    fun getEndingSoonAuction(responseListWithStatusCallback: ResponseListWithStatusCallback<Auction>, page: Int){
        // A new list on each call, so results of separate calls or pages never mix.
        val auctionList = mutableListOf<Auction>()
        val getEndingSoonAuction: Observable<AuctionResponse> = ServiceGenerator.createService(AuctionService::class.java)
            .getEndingSoonAuction(page)
        // Starts true and is overwritten by each onNext, so onSuccess reports the last response's
        // status; a stream that completes without emitting yields an empty list with status true.
        var status = true
        getEndingSoonAuction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AuctionResponse>(){
                override fun onComplete() {
                    // The page total is always passed as 0 by this method.
                    responseListWithStatusCallback.onSuccess(auctionList,status,0)
                }
                override fun onNext(auctionResponse: AuctionResponse) {
                    status = auctionResponse.status
                    // When status is false the response's items are skipped, so a failed page adds
                    // nothing to the list.
                    if (status){
                        for ( i in 0 until auctionResponse.auctionList!!.size){
                            auctionList.add(auctionResponse.auctionList!!.get(i))
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    // onError is signalled first, then onFailure with the exception message, or
                    // its toString when the message is null.
                    responseListWithStatusCallback.onError()
                    responseListWithStatusCallback.onFailure(e.message ?: e.toString())
                }
            })
        getEndingSoonAuction.unsubscribeOn(Schedulers.io())
    }
    //get best bid auction
    fun getBestBidAuction(responseListWithStatusCallback: ResponseListWithStatusCallback<Auction>, page: Int){
        val auctionList = mutableListOf<Auction>()
        // Same flow as getEndingSoonAuction, but against the best-bid endpoint and the given page.
        val getPopularAuction: Observable<AuctionResponse> = ServiceGenerator.createService(AuctionService::class.java)
            .getBestBidAuction(page)
        var status = true
        getPopularAuction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AuctionResponse>(){
                override fun onComplete() {
                    // Reached only after every response has been added; the page total is always 0
                    // here.
                    responseListWithStatusCallback.onSuccess(auctionList,status,0)
                }
                override fun onNext(auctionResponse: AuctionResponse) {
                    status = auctionResponse.status
                    if (status){
                        for ( i in 0 until auctionResponse.auctionList!!.size){
                            auctionList.add(auctionResponse.auctionList!!.get(i))
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    responseListWithStatusCallback.onError()
                    responseListWithStatusCallback.onFailure(e.message ?: e.toString())
                }
            })
        getPopularAuction.unsubscribeOn(Schedulers.io())
    }
    //get auction by id
    fun getAuctionById(responseObjectCallback: ResponseObjectCallback<Auction>, id: Int, language: String){
        // Handled by a single-result observer, so exactly one success or one error arrives, with
        // no per-item accumulation.
        val auctionDetailResponseObservable = ServiceGenerator.createService(AuctionService::class.java).getAuctionById(id,language)
        auctionDetailResponseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<AuctionDetailResponse>(){
                override fun onError(e: Throwable) {
                    Log.e("Error",""+e.message)
                    // Unlike the list methods, the error path calls only onFailure, not onError,
                    // and never calls onComplete.
                    responseObjectCallback.onFailure(e.message ?: e.toString())
                }

                override fun onSuccess(auctionDetailResponse: AuctionDetailResponse) {
                    // The callback gets the response's auction and then onComplete, so completion
                    // is signalled only on success.
                    responseObjectCallback.onSuccess(auctionDetailResponse.auction)
                    responseObjectCallback.onComplete()
                }
            })
        auctionDetailResponseObservable.unsubscribeOn(Schedulers.io())
    }
    //get home auctions
    fun getHomeAuction(responseWithListCallback: ResponseListWithStatusCallback<HomeAuction>, page: Int, language: String){
        val auctionList = mutableListOf<HomeAuction>()
        val getHomeAuctionService: Observable<HomeAuctionResponse> = ServiceGenerator.createService(AuctionService::class.java)
            .getHomeAuctions(page,language)
        var status = true
        // The try covers only exceptions thrown while building and subscribing the chain; request
        // failures arrive asynchronously in onError.
        try {
            getHomeAuctionService
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<HomeAuctionResponse>(){
                    override fun onError(e: Throwable) {
                        Log.e("ErrorAllAuction",""+e.message)
                        responseWithListCallback.onError()
                        responseWithListCallback.onFailure(e.message ?: e.toString())
                    }
                    override fun onComplete() {
                        // Unlike getEndingSoonAuction, this also calls onComplete after onSuccess,
                        // both once the stream ends.
                        responseWithListCallback.onSuccess(auctionList,status,0)
                        responseWithListCallback.onComplete()
                    }
                    override fun onNext(home: HomeAuctionResponse) {
                        status = home.status
                        if (home.status){
                            for (i in 0 until home.homeAuctionList!!.size){
                                auctionList.add(home.homeAuctionList!!.get(i))
                            }
                        }
                        // Logs the running total after each response, including responses whose
                        // status is false.
                        Log.e("HomeAuctionSize",""+auctionList.size)
                    }
                })
            getHomeAuctionService.unsubscribeOn(Schedulers.io())
        }
        catch (e: Exception){
            Log.e("Exception",e.message)
        }

    }
    //get all auctions
    fun getAuction(responseWithListCallback: ResponseListWithStatusCallback<Auction>, categoryId: Int?, page: Int, search: String?, shortBy: String?, language: String){
        val auctionList = mutableListOf<Auction>()
        // categoryId, search and shortBy may be null and are forwarded unchanged to getAllAuctions
        // together with page and language.
        val allAuctions = ServiceGenerator.createService(AuctionService::class.java).getAllAuctions(categoryId,page,search,shortBy,language)
        var status = true
        allAuctions.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableObserver<AuctionResponse>(){
                override fun onComplete() {
                    // Only onSuccess is called at the end; no onComplete follows, unlike
                    // getHomeAuction.
                    responseWithListCallback.onSuccess(auctionList,status,0)
                }

                override fun onNext(auctionResponse: AuctionResponse) {
                    status = auctionResponse.status
                    if (status){
                        for (i in 0 until auctionResponse.auctionList!!.size){
                            auctionList.add(auctionResponse.auctionList!![i])
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // On failure only onError is invoked; no message reaches onFailure.
                    Log.e("Error",""+e.message)
                    responseWithListCallback.onError()
                }
            })
        allAuctions.unsubscribeOn(Schedulers.io())
    }
    //get ending soon order by ending
    fun getAuctionByEndingTime(auctionRes: ResponseListWithStatusCallback<Auction>,
                               page: Int,
                               orderByte: String,
                               language: String){
        val auctionList = mutableListOf<Auction>()
        // The orderByte string is passed straight to the service with page and language to choose
        // the ordering.
        val auctionService = ServiceGenerator.createService(AuctionService::class.java).getEndingOrderByEndingTime(page,orderByte,language)
        var status = true
        // The subscription is kept in compositeDisposable, so clearing or disposing that container
        // stops this request.
        compositeDisposable.add(
            auctionService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<AuctionResponse>(){
                    override fun onComplete() {
                        auctionRes.onSuccess(auctionList,status,0)
                        // onComplete follows onSuccess, and print then writes the list to standard
                        // output.
                        auctionRes.onComplete()
                        print("actionList: ${auctionList}")
                    }

                    override fun onNext(t: AuctionResponse) {
                        status = t.status
                        if (status){
                            for (i in 0 until t.auctionList!!.size){
                                auctionList.add(t.auctionList!![i])
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only onError is signalled; the exception itself is not passed on.
                        auctionRes.onError()
                    }
                }))
    }

    //winner list
    fun getWinnerList(callback: ResponseListWithStatusCallback<WinnerListResponse.Data>, page: Int, search: String){
        val winnerList = mutableListOf<WinnerListResponse.Data>()
        val winnerListService = ServiceGenerator.createService(WinnerListService::class.java).getWinnerList(page,search)
        var status = true
        // Taken from the last response's paging and passed as the third onSuccess argument; it
        // stays 0 if nothing is emitted.
        var pageTotal = 0
        compositeDisposable.add(
            winnerListService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<WinnerListResponse>(){
                    override fun onComplete() {
                        callback.onSuccess(winnerList, status,pageTotal)
                    }

                    override fun onNext(t: WinnerListResponse) {
                        // Called at the start of each onNext, before that response's items are
                        // added, so for one response the callback sees onComplete first and
                        // onSuccess only when the stream ends.
                        callback.onComplete()
                        status = t.status
                        // The paging total is read before the status check, so it is set even for
                        // a response whose status is false.
                        pageTotal = t.paging!!.pagestotal
                        if (t.status) {
                            for (i in 0 until t.data!!.size) {
                                winnerList.add(t.data!![i])
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // onFailure receives e.toString(), which includes the exception class,
                        // rather than the bare message used elsewhere; onError is not called.
                        callback.onFailure(e.toString())
                    }

                })

        )

    }
}
