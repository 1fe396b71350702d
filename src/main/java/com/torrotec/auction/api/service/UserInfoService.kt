/*
 * Retrofit GETs for a user's profile and credit, each keyed by the user id in the path; Retrofit
 * throws if that path value is null.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.UserResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoService {

    @GET("/api/v1/users/{id}")
    fun getUser(@Path("id") userId: Int?): Observable<UserResponse>

    @GET("/api/v1/users/credit/{id}")
    fun getCredit(@Path("id") userId: Int?): Observable<Credit>

}
