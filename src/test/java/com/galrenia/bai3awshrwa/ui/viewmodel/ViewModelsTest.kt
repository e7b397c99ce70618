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

    @Test
    fun aSubscriptionIsOrderedAndItsStatusChanged() {
        signIn()
        val tamez = TamezViewModel(app)
        val packages = answer(tamez.dataMyDialogLiveData) { tamez.getSubscribe() }.data.data
        assertEquals(listOf(5L, 6L), packages.map { it.id })
        val upgrade = PostUpgradeViewModel(app)
        val order = answer(upgrade.dataUpgradeAccount) { upgrade.upgradeAccount(PostPackageID(5)) }.data
        assertTrue(answer(upgrade.dataOrderStatus) { upgrade.changeOrderStatus(order.order_id, 2) }.status)
    }
}
