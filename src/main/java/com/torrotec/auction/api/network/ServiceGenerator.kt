package com.torrotec.auction.api.network

import com.torrotec.auction.util.network.NetworkInstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services on NetworkInstant.BASE_URL with Gson bodies and RxJava2 return types.
 * The base URL is read on every call, so a changed BASE_URL applies to services created after it.
 */
object ServiceGenerator {

    private const val TIMEOUT_SECONDS = 30L

    /**
     * One client for every service, so connections and threads are shared. Each request carries
     * NetworkInstant.API_KEY as its Authorization header.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header("Authorization", NetworkInstant.API_KEY)
                            .build())
                }
                .build()
    }

    fun <S> createService(serviceClass: Class<S>): S {
        // Retrofit needs a base URL ending in "/". Service paths start with "/", so they resolve
        // from the host root either way.
        val baseUrl = if (NetworkInstant.BASE_URL.endsWith("/")) NetworkInstant.BASE_URL else NetworkInstant.BASE_URL + "/"
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(serviceClass)
    }
}
