/*
 * The full detail of one ad as getProduct returns it.
 */
package com.galrenia.bai3awshrwa.model.product

import com.galrenia.bai3awshrwa.model.bids.Bidder

/**
 * One ad in full; is_owner tells whether the caller's token owns it.
 */
data class Product(
    val id: Int,
    val title: String,
    val note: String,
    val price: String,
    val date: String,
    val address: String,
    val category_id: Int,
    val category: String,
    val fields: Map<String, String>,
    val owner_name: String,
    val owner_image: String,
    val owner_phone: String,
    val images: List<String>,
    val is_owner: Boolean,
    val auction: Auction?
)

/**
 * Null when the ad has no auction; ProductFragment shows the bid panel only when this is non-null
 * and is_open is true.
 */
data class Auction(
    val is_open: Boolean,
    val bid_end_at: String,
    val latest_price: String,
    val bidders: List<Bidder>
)
