/*
 * Gson maps an integer order_id and a url string from JSON.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

data class UpgradeData(@SerializedName("order_id") val order_id: Int, @SerializedName("url") val url: String)
