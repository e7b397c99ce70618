package com.galrenia.bai3awshrwa.repository

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * The one way to the marketplace API: each call of ApiService, at the address of the
 * "marketplace.api" setting, by default https://marketplace.example/api/. A server that can't be
 * reached answers as a refusal, which every caller shows.
 */
class ApiRepository : ApiService by Retrofit.Builder()
    .baseUrl(System.getProperty("marketplace.api", "https://marketplace.example/api/")!!)
    .client(OkHttpClient.Builder().addInterceptor {
        try {
            it.proceed(it.request())
        } catch (e: IOException) {
            Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("$e")
                .body("""{"status":false,"code":503,"message":"server unreachable"}""".toResponseBody()).build()
        }
    }.build())
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ApiService::class.java)
