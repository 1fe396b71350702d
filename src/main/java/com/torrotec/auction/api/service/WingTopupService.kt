/*
 * Retrofit POST that submits a Wing top-up form as the request body and emits the server's reply
 * once as a Single.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.form.WingTopUpForm
import com.torrotec.auction.entity.response.WingTopupRespone

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface WingTopupService {
    @POST("/api/v1/users/wing-topup")
    fun requestWingTopUp(@Body wingTopUpForm: WingTopUpForm): Single<WingTopupRespone>
}
