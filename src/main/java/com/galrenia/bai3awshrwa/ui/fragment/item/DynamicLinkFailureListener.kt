/*
 * Logs a failed dynamic link task's exception at verbose level under the dynamicLink tag, without
 * rethrowing it.
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object DynamicLinkFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.v("dynamicLink", e.toString())
    }
}
