/*
 * Retrofit GET that pages through one user's Wing transactions, with the user id in the path and
 * the page number as a query parameter.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.WingTransactionRespone

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WingTransactionService {

    @GET("/api/v1/users/wing-transaction/{id}")
    fun getWingTransactions(@Path("id") userId: Int, @Query("page") page: Int): Observable<WingTransactionRespone>

}
