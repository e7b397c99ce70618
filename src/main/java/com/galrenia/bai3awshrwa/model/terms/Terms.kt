/*
 * Gson fills conditions with the text under the JSON conditions key.
 */
package com.galrenia.bai3awshrwa.model.terms

import com.google.gson.annotations.SerializedName

data class Terms(
    @SerializedName("conditions")
    val conditions:String
)
