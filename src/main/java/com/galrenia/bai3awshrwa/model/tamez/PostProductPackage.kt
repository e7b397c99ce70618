/*
 * Pairs a package_id with an id, each mapped by Gson to its key.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

class PostProductPackage(
        @SerializedName("package_id")
        var package_id: Long,
        @SerializedName("id")
        var id: Long
)
