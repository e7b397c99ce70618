package com.galrenia.bai3awshrwa.ui.fragment.main

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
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
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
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
    @get:Rule val api = StubApi()
    private val ctx get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: InterActivity

    private fun login() = runBlocking { ApiRepository().login("ar", "0500000001", "pass1234").body()!!.data.token }

    /** Signs [token] in and shows [f] with [args] in InterActivity's container, as the app does. */
    private fun <F : Fragment> show(token: String, f: F, args: Bundle): F {
        Commons.getSharedEditor(ctx).putString("userToken", token).commit()
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        f.arguments = args
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, f).commitNow()
        return f
    }

    private fun open(token: String, args: Bundle = Bundle()) = show(token, ProfileFragment(), args)

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.interContainer)
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun RecyclerView.tapFirst() {
        waitUntil { childCount > 0 }
        getChildAt(0).performClick()
    }

    /** Own profile, llSpecial, the store packages sheet. */
    private fun openSheet(token: String): Pair<ProfileFragment, TamezFragment> {
        val f = open(token)
        waitUntil { f.adapter.itemCount > 0 }
        f.requireView().findViewById<View>(R.id.llSpecial).performClick()
        waitUntil { f.childFragmentManager.findFragmentByTag("TamezFragment") != null }
        return f to f.childFragmentManager.findFragmentByTag("TamezFragment") as TamezFragment
    }

    /** Chooses the first store package and waits for the payment page; returns its WebView. */
    private fun pay(token: String): WebView {
        val list = openSheet(token).second.requireView().findViewById<RecyclerView>(R.id.list_item_dialog)
        waitUntil { list.adapter!!.itemCount == 2 }
        list.tapFirst()
        waitUntil { shown() is OnlinePaymentFragment }
        return shown()!!.requireView().findViewById(R.id.webView)
    }

    private fun callback(web: WebView, result: String) = shadowOf(web).webViewClient
        .shouldOverrideUrlLoading(web, "https://marketplace.example/api/callback/$result?order_id=1")

    private fun payment(token: String, status: String) =
        runBlocking { ApiRepository().changePaymentStatus(token, "ar", PaymentStatusData("1", status)).body()!!.message }

    @Test
    fun ownProfileShowsCountsAndAdsAndOpensAnAd() {
        val f = open(login())
        waitUntil { f.adapter.itemCount == 4 }
        assertEquals("Ahmed Ali", f.text(R.id.textView6))
        assertEquals("Car dealer in Riyadh", f.text(R.id.tvAbout))
        assertEquals(listOf("4", "120", "8"), listOf(R.id.tvAdsNo, R.id.tvViewsNo, R.id.tvFavouriteNo).map { f.text(it) })
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.llSpecial).visibility)
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.tvNoAds).visibility)
        f.requireView().findViewById<RecyclerView>(R.id.rcMyAds).tapFirst()
        waitUntil { shown() is ProductFragment }
        assertEquals(7, Commons.getSharedPreferences(ctx).getInt("productId", 0))
        assertEquals("Profile", shown()!!.requireArguments().getString("source"))
    }

    @Test
    fun sellerProfileFromArgs() {
        val f = open(login(), Bundle().apply { putInt("open", 1); putInt("sellerId", 2) })
        waitUntil { f.adapter.itemCount == 4 }
        assertEquals("Sara Noor", f.text(R.id.textView6))
        assertEquals("45", f.text(R.id.tvViewsNo))
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.llSpecial).visibility)
    }

    @Test
    fun wrongTokenShowsAttentionDialog() {
        open("wrong")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogTitle)
        assertEquals(activity.getString(R.string.attention), title.text.toString())
    }

    @Test
    fun specialStorePaidReturnsToProfile() {
        val token = login()
        val web = pay(token)
        assertEquals(api.server.baseUrl + "gateway/1", shadowOf(web).lastLoadedUrl)
        callback(web, "success")
        waitUntil { shown() is ProfileFragment }
        assertEquals("order already paid", payment(token, "0"))
    }

    @Test
    fun failedPaymentGoesBack() {
        val token = login()
        callback(pay(token), "failure")
        waitUntil { shown() is ProfileFragment }
        // The order was not marked paid
        assertEquals("payment status recorded", payment(token, "1"))
    }

    @Test
    fun refusedUpgradeShowsServerMessage() {
        val (f, sheet) = openSheet(login())
        sheet.onClickItem(Package(99, "gone", "1"), 99)
        val snack = com.google.android.material.R.id.snackbar_text
        waitUntil { f.requireView().rootView.findViewById<TextView>(snack) != null }
        assertEquals("unknown package", f.requireView().rootView.findViewById<TextView>(snack).text.toString())
    }

    @Test
    fun paidAuctionOpensOnTheProduct() {
        val token = login()
        fun b(v: Any) = RequestBody.create("text/plain".toMediaTypeOrNull(), v.toString())
        val order = runBlocking {
            ApiRepository().startBid(0, "ar", token, mapOf("id" to b(5), "package_id" to b(7), "minimum_value" to b(10), "minimum_bid" to b(1))).body()!!.data
        }
        val f = show(token, OnlinePaymentFragment(), Bundle().apply {
            putString("paymentID", "1"); putString("paymentURL", order.url); putString("destination", "productBiddingFragment")
            putString("productID", "5"); putInt("open", 0)
        })
        callback(f.requireView().findViewById(R.id.webView), "success")
        waitUntil { shown() is ProductFragment }
        assertEquals(true, FirebaseDatabase.getInstance().store["Ads/5/Info/isOpen"])
        assertEquals(true, runBlocking { ApiRepository().getProduct(0, "ar", token, 5).body()!!.data.auction!!.is_open })
    }
}
