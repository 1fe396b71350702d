/*
 * Declares the Retrofit calls for auction lists and for one auction's detail. The list calls page
 * through results with a page number, and most pass a lang value that picks the response language.
 * The detail call returns a Single because it yields exactly one response.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.AuctionDetailResponse
import com.torrotec.auction.entity.response.AuctionResponse
import com.torrotec.auction.entity.response.HomeAuctionResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AuctionService {
    @GET("/api/v1/auctions/home")
    fun getHomeAuctions(@Query("page") page: Int, @Query("lang") language: String): Observable<HomeAuctionResponse>

    @GET("/api/v1/auctions")
    fun getEndingOrderByEndingTime(@Query("page") page: Int, @Query("sortedBy") endingOrderByEndingTime: String?, @Query("lang") language: String): Observable<AuctionResponse>

    @GET("/api/v1/auctions")
    fun getAllAuctions(@Query("categoryId") categoryId: Int?, @Query("page") page: Int, @Query("search") search: String?, @Query("sortedBy") selectSortedByTimeAndPrice: String?, @Query("lang") language: String): Observable<AuctionResponse>

    @GET("/api/v1/auctions/endingsoon")
    fun getEndingSoonAuction(@Query("page") page: Int): Observable<AuctionResponse>

    @GET("/api/v1/auctions/bestbid")
    fun getBestBidAuction(@Query("page") page: Int): Observable<AuctionResponse>

    @GET("/api/v1/auctions/{id}")
    fun getAuctionById(@Path("id") id: Int, @Query("lang") language: String): Single<AuctionDetailResponse>


}
