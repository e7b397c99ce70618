/*
 * Wraps one package_id number that Gson maps to key package_id.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

class PostPackageID(
        @SerializedName("package_id")
        var package_id: Long

)
