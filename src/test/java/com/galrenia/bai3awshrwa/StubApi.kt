package com.galrenia.bai3awshrwa

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrenia.bai3awshrwa.stub.StubServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Starts a fresh stub API server for each test and points the app's API setting at it.
 */
class StubApi : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        // The view models' factory is a static that would keep an earlier test's application
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        server = StubServer().start()
        System.setProperty("marketplace.api", server.baseUrl)
    }

    override fun after() {
        server.stop()
    }
}

/**
 * Runs the main looper until the condition holds (answers arrive from other threads).
 */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
