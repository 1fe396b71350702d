/*
 * Retrofit calls that page through a user's messages and add or remove a notification
 * registration. Register and remove send the same request body and return the raw response without
 * conversion.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.entity.response.NotificationResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationService {

    @GET("/api/v1/messages")
    fun getNotificationsByUserId(@Query("userId") userId: Int, @Query("page") page: Int): Observable<NotificationResponse>

    @POST("/api/v1/notification/user")
    fun registerUserNotification(@Body notificationRequest: NotificationRequest): Single<ResponseBody>

    /**
     * Retrofit refuses a body on its plain DELETE annotation, so the generic HTTP form with
     * hasBody is used here.
     */
    @HTTP(path = "/api/v1/notification/user", method = "DELETE", hasBody = true)
    fun unregisterUserNotification(@Body notificationRequest: NotificationRequest): Single<ResponseBody>

}
