/*
 * Retrofit GET that loads the auction categories, with lang passed as a query parameter.
 */
package com.torrotec.auction.api.service

import com.torrotec.auction.entity.response.CategoryResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FilterService {

    @GET("/api/v1/categories")
    fun getAllCategories(@Query("lang") language: String): Observable<CategoryResponse>

}
