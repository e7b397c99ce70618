/*
 * Acts as a single shared Dexter error listener whose onError ignores the error, so
 * permission-request errors get no reaction here.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

object ImagePermissionErrorListener : PermissionRequestErrorListener {

    override fun onError(error: DexterError) {

    }

}
