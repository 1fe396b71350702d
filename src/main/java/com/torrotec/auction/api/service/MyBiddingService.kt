/*
 * Retrofit GETs for one user's auctions, split into active, lost and won lists. Each call takes
 * the user id in the path and a page number as a query parameter, so all three lists page the same
 * way.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.ActivingProductRespone
import com.torrotec.auction.entity.response.LostProductRespone
import com.torrotec.auction.entity.response.WonProductRespone

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MyBiddingService {

    @GET("/api/v1/users/active/{id}")
    fun getActivingProduct(@Path("id") id: Int, @Query("page") page: Int): Observable<ActivingProductRespone>


    @GET("/api/v1/users/lose/{id}")
    fun getLost(@Path("id") id: Int, @Query("page") page: Int): Observable<LostProductRespone>


    @GET("/api/v1/users/win/{id}")
    fun getWon(@Path("id") id: Int, @Query("page") page: Int): Observable<WonProductRespone>


}
