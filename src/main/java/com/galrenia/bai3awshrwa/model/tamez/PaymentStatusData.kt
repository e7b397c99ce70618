/*
 * Carries an order's status from JSON, with order_id read into id.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

data class PaymentStatusData(@SerializedName("order_id") val id: String, @SerializedName("status") val status: String)
