/*
 * Exercises the product screen, the all-bids list and notifications inside InterActivity with the
 * StubApi rule. show signs in, builds a fresh InterActivity and swaps the fragment under test into
 * interContainer with commitNow, so every view helper searches that activity. product commits
 * productId to preferences before creating ProductFragment and then waits for the title to fill.
 * The dialog helpers read ShadowDialog's latest dialog, so they must run right after the click
 * that opened it. addAuctions creates extra server state through ApiRepository before any screen
 * is shown.
 */
package com.galrenia.bai3awshrwa.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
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
import com.galrenia.bai3awshrwa.ui.items
import com.galrenia.bai3awshrwa.ui.signIn
import com.galrenia.bai3awshrwa.ui.snackbarText
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {
    @get:Rule
    val api = StubApi()
    /**
     * Set by show and replaced in the share test; all helpers use whichever activity was assigned
     * last.
     */
    private lateinit var activity: InterActivity

    private fun show(fragment: Fragment) {
        signIn()
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, fragment).commitNow()
    }

    /**
     * The id is committed before the fragment exists, so the screen loads that ad.
     */
    private fun product(id: Int) {
        Commons.getSharedEditor(RuntimeEnvironment.getApplication()).putInt("productId", id).commit()
        show(ProductFragment())
        // The product loads asynchronously; a non-empty title marks the end of the load.
        waitUntil { text(R.id.tvTitle).isNotEmpty() }
    }

    private fun <V : View> view(id: Int): V = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun count(id: Int) = view<RecyclerView>(id).adapter!!.itemCount
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.interContainer)
    /**
     * Clicks btnConfirm on the newest dialog, so it must follow the step that opened the
     * confirmation.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()

    private fun click(id: Int) {
        view<View>(id).performClick()
        // Idling after every click lets posted navigation, dialogs or started activities happen
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickFirstPackage(tag: String) {
        // The package picker is a child fragment of the current screen, found by tag ("auction" or
        // "special"). Its list fills from the stub, so the test waits for rows before tapping the
        // first one.
        val packages = current()!!.childFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.list_item_dialog)
        waitUntil { items(packages).isNotEmpty() }
        items(packages)[0].performClick()
    }

    private fun paymentArguments(): Bundle {
        // The payment screen replaces the product screen only after the stub answers, hence the
        // wait.
        waitUntil { current() is OnlinePaymentFragment }
        return current()!!.requireArguments()
    }

    @Test
    fun showsProductAndItsAuctionToABidder() {
        // Product 2 is not owned by the signed-in stub user, so the owner buttons and
        // close-bidding are hidden and the bid controls are shown.
        product(2)
        val texts = listOf(R.id.tvTitle, R.id.tvPrice, R.id.tvName, R.id.tvNote, R.id.dummyAdFeatures, R.id.latestPriceTV).map(::text)
        assertEquals(listOf("Hyundai Tucson 2021", "72000", "Sara Noor", "Compact SUV, full service history.", "Fuel: Diesel\nYear: 2021", "72500"), texts)
        assertEquals(listOf(false, true, true, false), listOf(R.id.adButtonsLayout, R.id.bidLayout, R.id.bidderLayout, R.id.closeBiddingBtn).map(::visible))
        assertEquals(2, count(R.id.biddersRV))
        // The countdown fields fill after the screen appears, so the test waits for the remaining
        // time of two days and twenty-three hours.
        waitUntil { text(R.id.timerDaysTV) == "02" && text(R.id.timerHoursTV) == "23" }
        // Each contact button starts an intent, and map records its action and data for
        // comparison: a dial intent and a view intent.
        val contact = listOf(R.id.clCall, R.id.clWhats).map { click(it); shadowOf(activity).nextStartedActivity.run { "$action $data" } }
        assertEquals(listOf("${Intent.ACTION_DIAL} tel:0500000002", "${Intent.ACTION_VIEW} https://api.whatsapp.com/send?phone=0500000002"), contact)
    }

    @Test
    fun ownerSeesActionsAndEditsTheAd() {
        // Product 1 belongs to the signed-in user, so the edit and delete buttons and
        // close-bidding show and the bidder layout is hidden.
        product(1)
        assertEquals(listOf(true, false, true), listOf(R.id.adButtonsLayout, R.id.bidderLayout, R.id.closeBiddingBtn).map(::visible))
        click(R.id.imgEditProduct)
        // Editing opens AddFragment with case 1, where the bar opens it with 0.
        assertEquals(1, (current() as AddFragment).requireArguments().getInt("case"))
    }

    @Test
    fun deleteKeepsTheAdOnCancelAndRemovesItOnConfirm() {
        product(5)
        click(R.id.imgDeleteProduct)
        // Cancel comes first; the second delete click must open the dialog again on the same ad.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        click(R.id.imgDeleteProduct)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(InterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After confirmed deletion, the stub answers 404 for product 5.
        assertEquals(404, runBlocking { ApiRepository().getProduct(0, "ar", "", 5).body()!!.code })
    }

    @Test
    fun shareOpensChooserWithTheAdLinkThatOpensTheAd() {
        product(1)
        click(R.id.imgShare)
        // The chooser wraps the share intent in EXTRA_INTENT. The shared text is a link whose
        // "link" query parameter holds the ad's own link, and opening it as a deep link must load
        // product 1.
        val link = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://bai3awshrwa.page.link/ads?adId=1", Uri.parse(link).getQueryParameter("link"))
        activity = Robolectric.buildActivity(InterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitUntil { text(R.id.tvTitle) == "Toyota Camry 2019" }
    }

    @Test
    fun startingAnAuctionOpensItsPayment() {
        product(5)
        // Starting an auction opens the "auction" package picker; after a package is picked, the
        // latest dialog takes the opening value and the minimum step.
        click(R.id.imgStartAuction)
        pickFirstPackage("auction")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.edOpeningValue).text = "1000"
        dialog.findViewById<TextView>(R.id.edMinimumStep).text = "100"
        confirm()
        val payment = listOf("destination", "productID", "paymentID", "paymentURL").map(paymentArguments()::getString)
        // Payment arguments arrive as strings: the destination, product 5, payment 1 and a gateway
        // URL built on the stub server's base URL.
        assertEquals(listOf("productBiddingFragment", "5", "1", api.server.baseUrl + "gateway/1"), payment)
    }

    @Test
    fun makingTheAdSpecialOpensItsPayment() {
        product(5)
        // The special option uses the "special" picker, and its payment returns to "Profile".
        click(R.id.llSpecial)
        pickFirstPackage("special")
        assertEquals("Profile", paymentArguments().getString("destination"))
    }

    @Test
    fun aBidIsPlacedAndATooLowOneShowsTheServerMessage() {
        product(2)
        // A bid of 73500 is accepted: the latest price updates and the bidder list grows from 2 to
        // 3. The following 73600 is refused, and the server's message must appear in the snackbar
        // as sent.
        view<TextView>(R.id.biddingPriceTV).text = "73500"
        click(R.id.bidBtn)
        waitUntil { text(R.id.latestPriceTV) == "73500" }
        assertEquals(3, count(R.id.biddersRV))
        view<TextView>(R.id.biddingPriceTV).text = "73600"
        click(R.id.bidBtn)
        waitUntil { snackbarText(activity) == "bid must be at least 74500" }
    }

    @Test
    fun ownerClosesTheAuction() {
        product(1)
        // Closing asks for confirmation, and after the stub accepts, the bid layout is hidden.
        click(R.id.closeBiddingBtn)
        confirm()
        waitUntil { !visible(R.id.bidLayout) }
    }

    @Test
    fun allBidsPagesOnAndOpensAProduct() {
        // Four extra auctions on top of the stub's three give 7 rows. The first page shows at
        // least six, and scrolling far down must load the rest.
        addAuctions(4)
        show(AllBidsFragment())
        val bids = view<RecyclerView>(R.id.rcList)
        waitUntil { count(R.id.rcList) >= 6 }
        bids.scrollBy(0, 100000)
        waitUntil { count(R.id.rcList) == 7 }
        bids.scrollToPosition(0)
        // After scrolling back, tapping the top row opens ProductFragment and stores that ad's id,
        // 12.
        items(bids)[0].performClick()
        waitUntil { current() is ProductFragment }
        assertEquals(12, Commons.getSharedPreferences(activity).getInt("productId", 0))
    }

    @Test
    fun bidRowsCountDownByDaysThenBySeconds() {
        show(AllBidsFragment())
        val bids = view<RecyclerView>(R.id.rcList)
        // Joins the first and third label/value pairs of a row's timer into one string, such as
        // "Days 02 Minutes 59".
        fun timer(position: Int) = listOf(R.id.timerFstName, R.id.timerFstTV, R.id.timerThrdName, R.id.timerThrdTV)
            .joinToString(" ") { items(bids)[position].findViewById<TextView>(it).text }
        // Stub auctions: 72 hours left, 48 hours left, ended
        waitUntil { count(R.id.rcList) == 3 && timer(2).isNotBlank() && timer(1).startsWith("Days") }
        // The ended auction in row 2 shows zeros in hours and seconds.
        assertEquals("Days 02 Minutes 59", timer(0))
        assertEquals("Hours 00 Seconds 00", timer(2))
        // Moving the clock 25 hours leaves the 48-hour auction with under a day, so row 1 switches
        // from days to hours. Its hours read 22, and only the first 16 characters are compared
        // because the seconds value keeps changing.
        ShadowSystemClock.advanceBy(Duration.ofHours(25))
        waitUntil { timer(1).startsWith("Hours") }
        assertEquals("Hours 22 Seconds", timer(1).substring(0, 16))
        // The seconds view is kept before its fragment is replaced. Three seconds later its text
        // must be unchanged, so the ticking stops once the fragment is gone.
        val seconds = items(bids)[1].findViewById<TextView>(R.id.timerThrdTV)
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, Fragment()).commitNow()
        val left = seconds.text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left, seconds.text)
    }

    @Test
    fun notificationsOpenTheTappedProduct() {
        // Tapping the second notification must open the product it refers to.
        show(NotificationFragment())
        waitUntil { count(R.id.rcList) == 3 }
        items(view(R.id.rcList))[1].performClick()
        waitUntil { current() is ProductFragment && text(R.id.tvTitle) == "Toyota Camry 2019" }
    }

    /** Adds [count] ads of stub user 1, each with a paid auction. */
    private fun addAuctions(count: Int) = runBlocking {
        // Each loop posts an ad in category 4, starts an auction on it with package 7, and marks
        // its order paid with status "1", so the auction appears in the bids list.
        signIn()
        val token = Commons.getSharedPreferences(RuntimeEnvironment.getApplication()).getString("userToken", "")!!
        val repository = ApiRepository()
        // Each value becomes text and then a RequestBody, matching the form fields the repository
        // methods take.
        fun form(vararg fields: Pair<String, Any>) = fields.associate { it.first to "${it.second}".toRequestBody() }
        repeat(count) {
            val ad = repository.addProduct(0, "ar", token, form("category_id" to 4, "title" to "Chair", "note" to "Oak"), listOf()).body()!!.data
            val order = repository.startBid(0, "ar", token, form("id" to ad.id, "package_id" to 7, "minimum_value" to 1, "minimum_bid" to 1)).body()!!.data
            repository.changePaymentStatus(token, "ar", PaymentStatusData(order.order_id.toString(), "1"))
        }
    }
}
