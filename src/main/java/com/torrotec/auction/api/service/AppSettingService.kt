/*
 * Retrofit GET returning the server's app version record as a one-shot Single.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.AppVersion

import io.reactivex.Single

import retrofit2.http.GET

interface AppSettingService {
    @GET("/api/apps/version")
    fun getAppVersion(): Single<AppVersion>
}
