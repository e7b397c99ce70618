/*
 * Drives the start, main and categories activities under Robolectric with the StubApi rule. It
 * checks login validation, the saved language, bottom-bar navigation for signed-in users and
 * guests, deep links, and the categories screen. signIn commits a real token from the stub's login
 * answer before an activity is built, so that activity starts signed in; tests that skip it run as
 * a guest. tap idles the main looper after each click, so the fragment change it triggers is done
 * before the next assertion. signIn and snackbarText are also imported by the fragment tests.
 */
package com.galrenia.bai3awshrwa.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.ui.activity.CategoriesActivity
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.activity.StartActivity
import com.galrenia.bai3awshrwa.ui.fragment.auth.LoginFragment
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AllBidsFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.NotificationFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.ProfileFragment
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps the bottom bar's item (or the centre button) named [name]. */
fun tap(activity: AppCompatActivity, name: String) {
    // findViewsWithText in content-description mode collects every view under bottomNav whose
    // description matches name, and single() then throws unless exactly one matched. A name that
    // hits two items, or none, fails the test here.
    val found = ArrayList<View>()
    activity.findViewById<View>(R.id.bottomNav).findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    found.single().performClick()
    // Runs the main-thread work the click posted, such as fragment transactions, so callers can
    // read the new screen at once.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs the stub's first user in, as a right login does. */
fun signIn() {
    // The suspend login is called directly inside runBlocking with the stub's first user. body()!!
    // fails the test if the stub sends no body.
    val login = runBlocking { ApiRepository().login("ar", "0500000001", "pass1234").body()!! }
    // commit() writes synchronously, so the token is stored before the next buildActivity reads
    // preferences.
    Commons.getSharedEditor(RuntimeEnvironment.getApplication()).putString("userToken", login.data.token).commit()
}

/**
 * Yields null while no snackbar is attached to the decor view, which lets waitUntil poll it until
 * a message appears.
 */
fun snackbarText(activity: AppCompatActivity): String? =
    activity.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class MainTest {
    @get:Rule
    val api = StubApi()

    // Defaults to InterActivity's container; StartActivity and CategoriesActivity pass their own
    // container ids.
    private fun shown(activity: AppCompatActivity, container: Int = R.id.interContainer) =
        activity.supportFragmentManager.findFragmentById(container)

    @Test
    fun loginRefusesEmptyAndWrongFieldsAndKeepsTheTokenOfARightOne() {
        // The "open" extra set to 1 makes StartActivity show the login form straight away, as the
        // next assertion checks.
        val start = Robolectric.buildActivity(StartActivity::class.java, Intent().putExtra("open", 1)).setup().get()
        assertTrue(shown(start, R.id.startContainer) is LoginFragment)
        val phone = start.findViewById<EditText>(R.id.edPhone)
        val password = start.findViewById<EditText>(R.id.edPassword)
        val login = start.findViewById<Button>(R.id.btnLogin)
        // With both fields empty, the click must put the required error on the phone field.
        login.performClick()
        assertEquals(start.getString(R.string.required), phone.error)

        // The phone is typed in Arabic-Indic digits, and the later successful login with pass1234
        // expects them to be accepted as the stub user's number.
        phone.setText("٠٥٠٠٠٠٠٠٠١")
        password.setText("wrong")
        login.performClick()
        // The refusal arrives asynchronously, so the test waits for the snackbar; the activity
        // must still be open afterwards.
        waitUntil { snackbarText(start) != null }
        assertEquals("wrong phone or password", snackbarText(start))
        assertTrue(!start.isFinishing)

        password.setText("pass1234")
        login.performClick()
        // A correct password finishes StartActivity and starts InterActivity.
        waitUntil { start.isFinishing }
        assertEquals(InterActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        // The saved token, not the "GuestToken" fallback, must make getProfile report status true.
        val token = Commons.getSharedPreferences(start).getString("userToken", "GuestToken")!!
        assertTrue(runBlocking { ApiRepository().getProfile("ar", token, null).body()!!.status })
    }

    @Test
    fun theSavedLanguageIsApplied() {
        val context = RuntimeEnvironment.getApplication()
        // With no saved "lang" the activity comes up in Arabic. After "en" is committed, a newly
        // built activity uses English, so the choice is read when an activity is created.
        assertEquals("ar", Robolectric.buildActivity(StartActivity::class.java).setup().get().resources.configuration.locales[0].language)
        Commons.getSharedEditor(context).putString("lang", "en").commit()
        assertEquals("en", Robolectric.buildActivity(StartActivity::class.java).setup().get().resources.configuration.locales[0].language)
    }

    @Test
    fun theBarOpensEachScreenOnceForASignedInUser() {
        // signIn runs before buildActivity so the activity starts as a signed-in user.
        signIn()
        val inter = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        assertTrue(shown(inter) is CategoriesFragment)
        tap(inter, "Notifications")
        assertTrue(shown(inter) is NotificationFragment)
        // Tapping the selected item a second time must keep this same fragment instance instead of
        // replacing it.
        val notifications = shown(inter)
        tap(inter, "Notifications")
        assertSame(notifications, shown(inter))
        tap(inter, "Profile")
        // The bar opens the user's own profile with open 0, while a seller deep link uses 1.
        assertEquals(0, shown(inter)!!.requireArguments().getInt("open"))
        tap(inter, "Home")
        assertTrue(shown(inter) is AllBidsFragment)
        tap(inter, "Add product")
        assertTrue(shown(inter) is AddFragment)
        assertEquals(0, shown(inter)!!.requireArguments().getInt("case"))
        // "centre" is matched against the centre button's description, and it brings back
        // categories.
        tap(inter, "centre")
        assertTrue(shown(inter) is CategoriesFragment)
    }

    @Test
    fun aGuestIsAskedToLoginAndTheActionLogsOut() {
        // No signIn here, so the activity runs as a guest. Each protected item leaves categories
        // in place and shows the you_must_login snackbar, while Home opens for guests.
        val inter = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        for (item in listOf("Notifications", "Profile", "Add product")) {
            tap(inter, item)
            assertTrue(shown(inter) is CategoriesFragment)
            assertEquals(inter.getString(R.string.you_must_login), snackbarText(inter))
        }
        tap(inter, "Home")
        assertTrue(shown(inter) is AllBidsFragment)

        // A token is stored just before the snackbar action is tapped, so the test can see that
        // the action clears it.
        Commons.getSharedEditor(inter).putString("userToken", "old").commit()
        inter.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(inter.isFinishing)
        assertNull(Commons.getSharedPreferences(inter).getString("userToken", null))
        val next = shadowOf(inter).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        // The action finishes the activity and opens StartActivity with open 1, which is the login
        // form as in the first test.
        assertEquals(1, next.getIntExtra("open", 0))
    }

    @Test
    fun deepLinksOpenTheSellerOrTheAd() {
        // A profile link whose profileId is 42 and which carries an extra utm parameter; only
        // profileId must reach the fragment.
        val seller = Intent(Intent.ACTION_VIEW, Uri.parse("https://bai3awshrwa.page.link/profile?profileId=42&utm_source=share"))
        val profile = Robolectric.buildActivity(InterActivity::class.java, seller).setup().get()
        // The link is handled by work posted during setup, so the looper is idled before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        val args = shown(profile)!!.requireArguments()
        assertTrue(shown(profile) is ProfileFragment)
        assertEquals(1, args.getInt("open"))
        assertEquals(42, args.getInt("sellerId"))

        // For an ad link, adId goes to the productId preference rather than to the arguments,
        // "open" is stored as 10, and the source argument is "Main".
        val ad = Intent(Intent.ACTION_VIEW, Uri.parse("https://bai3awshrwa.page.link/ads?adId=42&utm_source=share"))
        val product = Robolectric.buildActivity(InterActivity::class.java, ad).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(product) is ProductFragment)
        assertEquals("Main", shown(product)!!.requireArguments().getString("source"))
        assertEquals(42, Commons.getSharedPreferences(product).getInt("productId", 0))
        assertEquals(10, Commons.getSharedPreferences(product).getInt("open", 0))
    }

    @Test
    fun categoriesActivityShowsCategoriesAndItsBar() {
        signIn()
        // CategoriesActivity shows categories in categoryContainer, while bar items open screens
        // in interContainer.
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java).setup().get()
        assertTrue(shown(activity, R.id.categoryContainer) is CategoriesFragment)
        tap(activity, "Notifications")
        assertTrue(shown(activity) is NotificationFragment)
        // Home leaves this activity and starts InterActivity with itemIndex 2.
        tap(activity, "Home")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InterActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("itemIndex", 0))
    }
}
