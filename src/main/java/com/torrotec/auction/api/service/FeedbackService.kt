/*
 * Retrofit POST that sends a feedback form as the serialized request body and emits the server's
 * reply once.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.form.FeedbackForm
import com.torrotec.auction.entity.response.FeedbackRespone

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {

    @POST("/api/v1/feedback")
    fun postFeedback(@Body feedbackForm: FeedbackForm): Observable<FeedbackRespone>

}
