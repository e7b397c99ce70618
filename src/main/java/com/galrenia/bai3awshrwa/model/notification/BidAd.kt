package com.galrenia.bai3awshrwa.model.notification

/**
 * bid_end_at reads "yyyy-MM-dd HH:mm:ss".
 */
data class BidAd(val id: Int, val title: String, val image: String, val bid_end_at: String)
