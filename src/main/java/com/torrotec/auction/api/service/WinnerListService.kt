/*
 * Retrofit GET that pages through auction winners, filtered by an optional search term; a null
 * search is left out of the query string.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.WinnerListResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface WinnerListService {

    @GET("/api/v1/auctions/winners")
    fun getWinnerList(@Query("page") page: Int, @Query("search") search: String?): Observable<WinnerListResponse>


}
