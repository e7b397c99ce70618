/*
 * Drives a full app start under Robolectric: it builds StartActivity, advances the main looper two
 * seconds so the splash's delayed start fires, then builds whichever activity was started, using
 * that intent. It waits until more than five visible texts show, prints them, and draws the decor
 * view into a bitmap saved as a PNG. texts walks the view tree for both the wait and the printout.
 */
package com.galrenia.bai3awshrwa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrenia.bai3awshrwa.ui.activity.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would (README): StartActivity, the splash, then the screen it leads to,
 * whose texts are printed and whose picture is saved as target/app-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun start() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Two seconds covers the splash's 1500 ms delay; with less, nextStartedActivity is null
        // and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(start).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        // waitUntil throws if this does not hold within 15 seconds.
        waitUntil(15000) { texts(activity.window.decorView).size > 5 }
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // createBitmap needs width and height above zero, so the decor view must have been laid
        // out by this point.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Opening the stream fails if the target directory does not exist.
        File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/app-screen.png")
    }

    /**
     * Hidden views drop their whole subtree; a TextView counts only if its text is not blank, and
     * any other leaf gives its content description when it has one.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull(view.contentDescription?.toString())
    }
}
