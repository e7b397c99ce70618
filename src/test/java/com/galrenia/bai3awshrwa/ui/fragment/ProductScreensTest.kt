package com.galrenia.bai3awshrwa.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.model.tamez.PaymentStatusData
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AllBidsFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.NotificationFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.OnlinePaymentFragment
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {
    @get:Rule val api = StubApi()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: InterActivity
    private var token = ""

    /** Signs seed user 1 in and shows [f] in InterActivity's container, as the app does. */
    private fun <F : Fragment> show(f: F, productId: Int = 0, before: () -> Unit = {}): F {
        token = runBlocking { ApiRepository().login("ar", "0500000001", "pass1234").body()!!.data.token }
        Commons.getSharedEditor(app).putString("userToken", token).putInt("productId", productId).commit()
        before()
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, f).commitNow()
        return f
    }

    private fun product(id: Int) =
        show(ProductFragment(), id).also { waitUntil { text(R.id.tvTitle).isNotEmpty() } }

    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun visible(id: Int) = view(id).visibility == View.VISIBLE
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.interContainer)
    private fun list(id: Int) = view(id) as RecyclerView
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
    private fun click(id: Int) = view(id).performClick().also { shadowOf(android.os.Looper.getMainLooper()).idle() }
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    private fun snackbar() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun showsProductAndItsAuctionToABidder() {
        product(2)
        assertEquals("Hyundai Tucson 2021 72000 Sara Noor", "${text(R.id.tvTitle)} ${text(R.id.tvPrice)} ${text(R.id.tvName)}")
        assertEquals("Compact SUV, full service history.", text(R.id.tvNote))
        assertEquals("Fuel: Diesel\nYear: 2021", text(R.id.dummyAdFeatures))
        assertEquals(listOf(false, true, true, false), listOf(R.id.adButtonsLayout, R.id.bidLayout, R.id.bidderLayout, R.id.closeBiddingBtn).map(::visible))
        assertEquals("72500", text(R.id.latestPriceTV))
        assertEquals(2, list(R.id.biddersRV).adapter!!.itemCount)
        waitUntil { text(R.id.timerDaysTV) == "02" && text(R.id.timerHoursTV) == "23" }
    }

    @Test
    fun ownerSeesActionsAndEditsTheAd() {
        product(1)
        assertEquals(listOf(true, false, true), listOf(R.id.adButtonsLayout, R.id.bidderLayout, R.id.closeBiddingBtn).map(::visible))
        click(R.id.imgEditProduct)
        assertEquals(1, (current() as AddFragment).requireArguments().getInt("case"))
    }

    @Test
    fun shareOpensChooserWithTheAdLink() {
        product(1)
        click(R.id.imgShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://bai3awshrwa.page.link/ads?adId=1", Uri.parse(link).getQueryParameter("link"))
    }

    @Test
    fun startingAnAuctionOpensItsPayment() {
        val f = product(5)
        click(R.id.imgStartAuction)
        pickFirstPackage(f, "auction")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edOpeningValue).setText("1000")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edMinimumStep).setText("100")
        dialogClick(R.id.btnConfirm)
        waitUntil { current() is OnlinePaymentFragment }
        val args = current()!!.requireArguments()
        assertEquals("productBiddingFragment 5 1", "${args.getString("destination")} ${args.getString("productID")} ${args.getString("paymentID")}")
        assertEquals(api.server.baseUrl + "gateway/1", args.getString("paymentURL"))
    }

    @Test
    fun makingTheAdSpecialOpensItsPayment() {
        val f = product(5)
        click(R.id.llSpecial)
        pickFirstPackage(f, "special")
        waitUntil { current() is OnlinePaymentFragment }
        assertEquals("Profile", current()!!.requireArguments().getString("destination"))
    }

    /** Taps the first package of the TamezFragment sheet shown under [tag]. */
    private fun pickFirstPackage(f: Fragment, tag: String) {
        lateinit var packages: RecyclerView
        waitUntil {
            packages = f.childFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.list_item_dialog)
            packages.findViewHolderForAdapterPosition(0) != null
        }
        row(packages, 0).performClick()
    }

    @Test
    fun aBidIsPlacedAndATooLowOneShowsTheServerMessage() {
        product(2)
        (view(R.id.biddingPriceTV) as EditText).setText("73500")
        click(R.id.bidBtn)
        waitUntil { text(R.id.latestPriceTV) == "73500" }
        assertEquals(3, list(R.id.biddersRV).adapter!!.itemCount)
        (view(R.id.biddingPriceTV) as EditText).setText("73600")
        click(R.id.bidBtn)
        waitUntil { snackbar() == "bid must be at least 74500" }
    }

    @Test
    fun ownerClosesTheAuction() {
        product(1)
        click(R.id.closeBiddingBtn)
        dialogClick(R.id.btnConfirm)
        waitUntil { !visible(R.id.bidLayout) }
    }

    @Test
    fun allBidsPagesOnAndOpensAProduct() {
        show(AllBidsFragment()) { addAuctions(4) }
        val rv = list(R.id.rcBids)
        waitUntil { rv.adapter!!.itemCount >= 6 }
        rv.scrollBy(0, 100000)
        waitUntil { rv.adapter!!.itemCount == 7 }
        rv.scrollToPosition(0)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        row(rv, 0).performClick()
        waitUntil { current() is ProductFragment }
        assertEquals(12, Commons.getSharedPreferences(app).getInt("productId", 0))
    }

    @Test
    fun bidRowsCountDownByDaysThenBySeconds() {
        show(AllBidsFragment())
        val rv = list(R.id.rcBids)
        fun timer(i: Int) = listOf(R.id.timerFstName, R.id.timerFstTV, R.id.timerThrdName, R.id.timerThrdTV)
            .joinToString(" ") { row(rv, i).findViewById<TextView>(it).text.toString() }
        // Seed auctions: 72 hours left, 48 hours left, ended
        waitUntil { rv.adapter!!.itemCount == 3 && timer(2).isNotBlank() && timer(1).startsWith("Days") }
        assertEquals("Days 02 Minutes 59", timer(0))
        assertEquals("Hours 00 Seconds 00", timer(2))
        ShadowSystemClock.advanceBy(Duration.ofHours(25))
        waitUntil { timer(1).startsWith("Hours") }
        assertEquals("Hours 22 Seconds", timer(1).substring(0, 16))
    }

    @Test
    fun notificationsOpenTheTappedProduct() {
        show(NotificationFragment())
        val rv = list(R.id.rcBids)
        waitUntil { rv.adapter!!.itemCount == 3 && rv.findViewHolderForAdapterPosition(1) != null }
        row(rv, 1).performClick()
        waitUntil { current() is ProductFragment && text(R.id.tvTitle) == "Toyota Camry 2019" }
    }

    /** Adds [n] ads of the signed-in user and pays an auction for each. */
    private fun addAuctions(n: Int) = runBlocking {
        val r = ApiRepository()
        fun b(v: Any) = RequestBody.create("text/plain".toMediaTypeOrNull(), v.toString())
        repeat(n) {
            val ad = r.addProduct(0, "ar", token, mapOf("category_id" to b(4), "title" to b("Chair"), "note" to b("Oak")), listOf()).body()!!.data
            val order = r.startBid(0, "ar", token, mapOf("id" to b(ad.id), "package_id" to b(7), "minimum_value" to b(1), "minimum_bid" to b(1))).body()!!.data
            r.changePaymentStatus(token, "ar", PaymentStatusData(order.order_id.toString(), "1"))
        }
    }
}
