/*
 * Retrofit POST that sends login details as the request body to the authentication endpoint and
 * emits the server's login response.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.request.LoginRequest
import com.torrotec.auction.entity.response.LoginResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    @POST("/api/v1/authentication")
    fun authenticate(@Body loginRequest: LoginRequest): Observable<LoginResponse>

}
