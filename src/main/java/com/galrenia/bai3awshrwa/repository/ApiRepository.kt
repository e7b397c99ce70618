package com.galrenia.bai3awshrwa.repository

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one way to the marketplace API: each call of ApiService, at the address of the
 * "marketplace.api" setting, by default https://marketplace.example/api/.
 */
class ApiRepository : ApiService by Retrofit.Builder()
    .baseUrl(System.getProperty("marketplace.api", "https://marketplace.example/api/")!!)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ApiService::class.java)
