/*
 * Retrofit PUT that sends the edited user fields as a serialized request body to the users
 * endpoint and emits the server's reply.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.request.EditInfoRequest
import com.torrotec.auction.entity.response.EditInfoResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.PUT

interface EditInfoService {

    @PUT("/api/v1/users")
    fun editInfo(@Body editInfoRequest: EditInfoRequest): Observable<EditInfoResponse>

}
