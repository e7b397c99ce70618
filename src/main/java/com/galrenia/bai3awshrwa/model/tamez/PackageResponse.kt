/*
 * Gson reads the JSON data array into a list of Package records.
 */
package com.galrenia.bai3awshrwa.model.tamez

import com.google.gson.annotations.SerializedName

data class PackageResponse(

        @SerializedName("data")
        var data: List<Package>,

        )
