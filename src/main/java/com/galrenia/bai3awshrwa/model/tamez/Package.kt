/*
 * Gson builds one package from JSON keys id, title and price, keeping price as text.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

data class Package(
        @SerializedName("id")
        var id: Long,
        @SerializedName("title")
        var title: String,
        @SerializedName("price")
        var price: String
)
