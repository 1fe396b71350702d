/*
 * Retrofit GET that reads the server's current time, emitted once as a Single.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.ServerTimeResponse

import io.reactivex.Single

import retrofit2.http.GET

interface ServerTimeService {
    @GET("/api/v1/server-time")
    fun getTimeFromServer(): Single<ServerTimeResponse>
}
