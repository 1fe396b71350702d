/*
 * Loads all categories for a language through FilterService and keeps the latest emitted response.
 * On completion it passes that response to the callback's onSuccess. Only onSuccess runs on that
 * path, with no onComplete.
 */
package com.torrotec.auction.data

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.FilterService
import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.response.CategoryResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CategoryData {
    fun getAllCategories(language: String,responseDataCallBack: ResponseDataCallBack<CategoryResponse>) {
        // If the stream completes without emitting, onSuccess receives this freshly constructed
        // CategoryResponse.
        var categoryResponse = CategoryResponse()
        val allCategories = ServiceGenerator.createService(FilterService::class.java).getAllCategories(language)
        allCategories.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CategoryResponse>() {
                    override fun onComplete() {
                        responseDataCallBack.onSuccess(categoryResponse)
                    }

                    override fun onNext(c: CategoryResponse) {
                        // Each emission replaces the previous one, so only the last response
                        // reaches the callback.
                        categoryResponse = c
                    }

                    // On error the callback receives only onComplete.
                    override fun onError(e: Throwable) {
                        // The Throwable is discarded, so the callback learns nothing about the
                        // cause.
                        responseDataCallBack.onComplete()
                    }
                })


        allCategories.unsubscribeOn(Schedulers.io())
    }
}
