/*
 * Tests ProfileFragment and the payment path that starts from it: own and seller profiles, a
 * rejected token, the special-store package sheet, and OnlinePaymentFragment's handling of gateway
 * callbacks. open signs in, shows a ProfileFragment and waits until its adapter has rows;
 * openSheet and pay build on it, clicking the special button and picking the first of two packages
 * to reach the payment WebView. callback fakes the gateway's redirect by calling the WebView
 * client's shouldOverrideUrlLoading with a success or failure URL. payment then asks the stub
 * whether order 1 was already paid.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.model.tamez.Package
import com.galrenia.bai3awshrwa.model.tamez.PaymentStatusData
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.OnlinePaymentFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.TamezFragment
import com.galrenia.bai3awshrwa.ui.items
import com.galrenia.bai3awshrwa.ui.signIn
import com.galrenia.bai3awshrwa.ui.snackbarText
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule
    val api = StubApi()
    private lateinit var activity: InterActivity
    /**
     * Read on every use, so it gives the token from the most recent signIn.
     */
    private val token get() = Commons.getSharedPreferences(RuntimeEnvironment.getApplication()).getString("userToken", "")!!

    /**
     * show does not sign in, which lets the wrong-token test store its own token first.
     */
    private fun show(fragment: Fragment, args: Bundle = Bundle()) {
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, fragment).commitNow()
    }

    private fun open(args: Bundle = Bundle()) = ProfileFragment().also { profile ->
        signIn()
        show(profile, args)
        // The profile fills asynchronously; rows in the adapter mark the end of loading.
        waitUntil { profile.adapter.itemCount > 0 }
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.interContainer)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility

    private fun openSheet(): TamezFragment {
        val profile = open()
        activity.findViewById<View>(R.id.llSpecial).performClick()
        waitUntil { profile.childFragmentManager.findFragmentByTag("TamezFragment") != null }
        return profile.childFragmentManager.findFragmentByTag("TamezFragment") as TamezFragment
    }

    private fun pay(): WebView {
        val packages = openSheet().requireView().findViewById<RecyclerView>(R.id.list_item_dialog)
        waitUntil { packages.adapter!!.itemCount == 2 }
        items(packages)[0].performClick()
        waitUntil { shown() is OnlinePaymentFragment }
        return activity.findViewById(R.id.webView)
    }

    /**
     * The URL's last path segment is "success" or "failure" and it names order 1, the order the
     * stub creates.
     */
    private fun callback(web: WebView, result: String) =
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://marketplace.example/api/callback/$result?order_id=1")

    /**
     * The stub's message tells whether the order had already been paid before this status change.
     */
    private fun payment(status: String) =
        runBlocking { ApiRepository().changePaymentStatus(token, "ar", PaymentStatusData("1", status)).body()!!.message }

    @Test
    fun ownProfileShowsCountsAndAdsAndOpensAnAdThatGoesBackToIt() {
        val profile = open()
        // The own profile shows its 4 ads and the counts. The special button is visible and the
        // empty-ads text is gone.
        assertEquals(4, profile.adapter.itemCount)
        val texts = listOf(R.id.textView6, R.id.tvAbout, R.id.tvAdsNo, R.id.tvViewsNo, R.id.tvFavouriteNo).map(::text)
        assertEquals(listOf("Ahmed Ali", "Car dealer in Riyadh", "4", "120", "8"), texts)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.llSpecial, R.id.tvNoAds).map(::visibility))
        items(activity.findViewById(R.id.rcMyAds))[0].performClick()
        waitUntil { shown() is ProductFragment }
        // The first ad is id 7, and it opens with source "Profile".
        assertEquals(7, Commons.getSharedPreferences(activity).getInt("productId", 0))
        assertEquals("Profile", shown()!!.requireArguments().getString("source"))
        // Back must return to a ProfileFragment with open 0 and leave only one view in the
        // container.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val screens = activity.findViewById<ViewGroup>(R.id.interContainer).childCount
        assertEquals(listOf(0, 1), listOf((shown() as ProfileFragment).requireArguments().getInt("open"), screens))
    }

    @Test
    fun sellerProfileFromArgs() {
        // With open 1 and sellerId 2 the seller's profile loads, and the special button is hidden.
        val profile = open(bundleOf("open" to 1, "sellerId" to 2))
        assertEquals(4, profile.adapter.itemCount)
        assertEquals(listOf("Sara Noor", "45"), listOf(R.id.textView6, R.id.tvViewsNo).map(::text))
        assertEquals(View.GONE, visibility(R.id.llSpecial))
    }

    @Test
    fun wrongTokenShowsAttentionDialog() {
        Commons.getSharedEditor(RuntimeEnvironment.getApplication()).putString("userToken", "wrong").commit()
        show(ProfileFragment())
        // The refused token must raise the dialog titled attention.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.attention), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogTitle).text.toString())
    }

    @Test
    fun specialStorePaidReturnsToProfile() {
        val web = pay()
        // The WebView loads the gateway URL from the stub. After the success callback, recording
        // status "0" is refused as "order already paid".
        assertEquals(api.server.baseUrl + "gateway/1", shadowOf(web).lastLoadedUrl)
        callback(web, "success")
        waitUntil { shown() is ProfileFragment }
        assertEquals("order already paid", payment("0"))
    }

    @Test
    fun failedPaymentGoesBack() {
        // The failure callback also returns to the profile, but leaves the order unpaid.
        callback(pay(), "failure")
        waitUntil { shown() is ProfileFragment }
        // The order was not marked paid
        assertEquals("payment status recorded", payment("1"))
    }

    @Test
    fun refusedUpgradeShowsServerMessage() {
        // Package 99 is passed straight to onClickItem without being in the list, and the server's
        // "unknown package" must appear in the snackbar.
        openSheet().onClickItem(Package(99, "gone", "1"), 99)
        waitUntil { snackbarText(activity) != null }
        assertEquals("unknown package", snackbarText(activity))
    }

    @Test
    fun paidAuctionOpensOnTheProduct() {
        signIn()
        // An auction on product 5 is started through the repository to get a payment URL. The
        // payment screen is then shown with the arguments the product screen would pass.
        val bid = mapOf("id" to 5, "package_id" to 7, "minimum_value" to 10, "minimum_bid" to 1).mapValues { "${it.value}".toRequestBody() }
        val order = runBlocking { ApiRepository().startBid(0, "ar", token, bid).body()!!.data }
        val args = bundleOf("paymentID" to "1", "paymentURL" to order.url, "destination" to "productBiddingFragment", "productID" to "5", "open" to 0)
        show(OnlinePaymentFragment(), args)
        callback(activity.findViewById(R.id.webView), "success")
        waitUntil { shown() is ProductFragment }
        // After success the screen moves to ProductFragment. The database value under
        // Ads/5/Info/isOpen and the stub's auction flag must both read true.
        assertEquals(true, FirebaseDatabase.getInstance().store["Ads/5/Info/isOpen"])
        assertEquals(true, runBlocking { ApiRepository().getProduct(0, "ar", token, 5).body()!!.data.auction!!.is_open })
    }
}
