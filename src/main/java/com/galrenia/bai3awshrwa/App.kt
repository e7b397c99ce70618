/*
 * Initializes Lingver with the application once, before any activity starts.
 */
package com.galrenia.bai3awshrwa

import android.app.Application
import com.yariksoffice.lingver.Lingver

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Lingver.init(this)
    }
}
