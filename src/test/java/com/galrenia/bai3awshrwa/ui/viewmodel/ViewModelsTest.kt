/*
 * Stops the stub API server before HomeViewModel and BidsViewModel are built, then waits until
 * each has posted a response and checks that both carry code 503.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first commit's view models post a refusal when the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @get:Rule
    val api = StubApi()

    @Test
    fun anUnreachableServerIsAnsweredAsARefusal() {
        api.server.stop()
        val home = HomeViewModel(RuntimeEnvironment.getApplication()).dataHome
        val bids = BidsViewModel(RuntimeEnvironment.getApplication()).dataBids
        // The !! reads below depend on this wait having seen both values non-null.
        waitUntil { home.value != null && bids.value != null }
        assertEquals(listOf(503, 503), listOf(home.value!!.code, bids.value!!.code))
    }
}
