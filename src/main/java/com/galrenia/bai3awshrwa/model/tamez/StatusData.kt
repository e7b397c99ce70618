/*
 * Unlike PaymentStatusData, Gson reads order_id and status here as Int, not String.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

data class StatusData(
        @SerializedName("order_id")
        val order_id: Int,
        @SerializedName("status")
        val status: Int)
