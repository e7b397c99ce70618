/*
 * Checks the splash path with no extras. After two seconds of main-looper time, StartActivity must
 * have finished and started InterActivity. Rebuilding InterActivity from that intent must show
 * categories filled from the StubApi rule.
 */
package com.galrenia.bai3awshrwa.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.activity.StartActivity
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val api = StubApi()

    @Test
    fun splashLeadsToInterActivityWithTheStubCategories() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // idleFor moves the looper clock forward two seconds, so delayed splash work runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(start.isFinishing)
        val next = shadowOf(start).nextStartedActivity
        assertEquals(InterActivity::class.java.name, next.component!!.className)

        // Robolectric records the started intent but does not launch it, so the test builds the
        // next activity from it.
        val inter = Robolectric.buildActivity(InterActivity::class.java, next).setup().get()
        assertTrue(inter.supportFragmentManager.findFragmentById(R.id.interContainer) is CategoriesFragment)
        val list = inter.findViewById<RecyclerView>(R.id.rcList)
        // The stub serves four categories, and the list fills asynchronously, so the test waits
        // for the adapter count.
        waitUntil { list.adapter?.itemCount == 4 }
    }
}
