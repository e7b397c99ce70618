/*
 * Gson fills privacy with the text under the JSON privacy key.
 */
package com.galrenia.bai3awshrwa.model.usagePolicy

import com.google.gson.annotations.SerializedName

data class Policy(
    @SerializedName("privacy")
    val privacy:String

)
