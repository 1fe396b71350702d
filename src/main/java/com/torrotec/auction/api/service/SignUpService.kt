/*
 * Retrofit POST that creates a user account by sending the sign-up request as the body to the
 * users endpoint.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.request.SignUpRequest
import com.torrotec.auction.entity.response.SignUpResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SignUpService {

    @POST("/api/v1/users")
    fun signUp(@Body signUpRequest: SignUpRequest): Observable<SignUpResponse>

}
