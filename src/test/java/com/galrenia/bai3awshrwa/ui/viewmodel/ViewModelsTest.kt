package com.galrenia.bai3awshrwa.ui.viewmodel

import androidx.lifecycle.LiveData
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.model.tamez.PostPackageID
import com.galrenia.bai3awshrwa.ui.signIn
import com.galrenia.bai3awshrwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first commit's view models reach the stub through ApiRepository and post its answers.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @get:Rule
    val api = StubApi()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : General> answer(data: LiveData<T>, call: () -> Unit): T {
        data.value.let { old -> call(); waitUntil { data.value !== old && data.value != null } }
        return data.value!!
    }

    private fun refused(it: General, code: Int) = assertEquals(listOf(false, code), listOf(it.status, it.code))

    @Test
    fun guestsAreRefusedAndUnknownIdsAnswer404() {
        val tamez = TamezViewModel(app)
        refused(answer(tamez.dataMyDialogLiveData) { tamez.getSubscribe() }, 401)
        val bids = BidsViewModel(app)
        refused(answer(bids.dataCloseBid) { bids.closeBid(1) }, 401)
        signIn()
        val signedIn = BidsViewModel(app)
        refused(answer(signedIn.dataSendBid) { signedIn.sendBid(999, "10") }, 404)
        val upgrade = PostUpgradeViewModel(app)
        refused(answer(upgrade.dataPaymentStatus) { upgrade.setPaymentStatus("999", "1") }, 404)
    }

    @Test
    fun aSubscriptionIsOrderedPaidAndItsStatusChanged() {
        signIn()
        val tamez = TamezViewModel(app)
        val packages = answer(tamez.dataMyDialogLiveData) { tamez.getSubscribe() }.data.data
        assertEquals(listOf(5L, 6L), packages.map { it.id })
        val upgrade = PostUpgradeViewModel(app)
        val order = answer(upgrade.dataUpgradeAccount) { upgrade.upgradeAccount(PostPackageID(5)) }.data
        assertTrue(order.url.endsWith("gateway/${order.order_id}"))
        assertTrue(answer(upgrade.dataPaymentStatus) { upgrade.setPaymentStatus(order.order_id.toString(), "1") }.status)
        assertTrue(answer(upgrade.dataOrderStatus) { upgrade.changeOrderStatus(order.order_id, 2) }.status)
        refused(answer(upgrade.dataUpgradeAccount) { upgrade.upgradeToSpecialAccount(99) }, 404)
    }

    @Test
    fun bidsArePagedAndABidBelowTheStepIsRefused() {
        signIn()
        val bids = BidsViewModel(app)
        waitUntil { bids.dataBids.value != null }
        val ids = bids.dataBids.value!!.data.data.map { it.id }
        assertEquals(listOf(setOf(1, 2), 3), listOf(ids.take(2).toSet(), ids.last()))
        refused(answer(bids.dataSendBid) { bids.sendBid(2, "73000") }, 422)
        assertTrue(answer(bids.dataSendBid) { bids.sendBid(2, "73500") }.status)
        val home = HomeViewModel(app)
        waitUntil { home.dataHome.value != null }
        assertEquals(listOf(8, 4, 3, 1), home.dataHome.value!!.data.feature_ads.map { it.id })
    }
}
