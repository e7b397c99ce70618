package com.galrenia.bai3awshrwa.model.general

/**
 * An ad as listed; a banner travels as an Ad whose url is set.
 */
data class Ad(
    val title: String,
    val price: String,
    val id: Int,
    val image: String,
    val url: String,
    val date: String,
    val city: String,
    val featured: Int
)
