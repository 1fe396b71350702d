/*
 * Retrofit GET that lists the bidders of one auction, with the auction id placed into the URL
 * path.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.BidderResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface BidderService {

    @GET("/api/v1/auctions/{id}/bidders")
    fun getBidder(@Path("id") auctionId: Int): Observable<BidderResponse>

}
