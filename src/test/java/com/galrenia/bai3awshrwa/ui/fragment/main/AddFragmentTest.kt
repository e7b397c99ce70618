package com.galrenia.bai3awshrwa.ui.fragment.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class AddFragmentTest {
    @get:Rule
    val api = StubApi()
    private lateinit var activity: InterActivity
    private val longText = "A well kept sedan, one owner, full service history"

    private fun open(token: String?, case: Int, catID: Int = 0): AddFragment {
        val app = RuntimeEnvironment.getApplication()
        val t = token ?: runBlocking { ApiRepository().login("ar", "0500000001", "pass1234").body()!!.data.token }
        Commons.getSharedEditor(app).putString("userToken", t).putInt("productId", 1).apply()
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        val f = AddFragment()
        f.arguments = Bundle().apply {
            putInt("case", case)
            if (catID != 0) { putInt("catID", catID); putString("catName", "Sedan") }
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, f).commitNow()
        return f
    }

    private fun field(f: AddFragment, i: Int) = f.mBinding.llFields.getChildAt(i) as EditText

    private fun product(id: Int) = runBlocking { ApiRepository().getProduct(0, "ar", "", id).body()!!.data }

    @Test
    fun nestedCategoryPickBuildsFilterFields() {
        val f = open("t", 0)
        f.mBinding.catButton.performClick()
        val list = f.categoryDialog.findViewById<ListView>(R.id.listview)
        waitUntil { f.categories.size == 4 && list.adapter.count == 4 }
        list.performItemClick(null, 0, 0)
        waitUntil { list.adapter.count == 2 }
        list.performItemClick(null, 0, 0)
        assertEquals("Cars - Sedan", f.mBinding.catButton.text.toString())
        assertEquals(11, f.finalCatID)
        assertEquals(2, f.mBinding.llFields.childCount)
        field(f, 0).performClick()
        val choice = ShadowDialog.getLatestDialog()
        val options = choice.findViewById<ListView>(R.id.listview)
        options.performItemClick(null, 1, 1)
        options.performItemClick(null, 0, 0)
        options.performItemClick(null, 0, 0)
        choice.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Diesel", field(f, 0).text.toString())
    }

    @Test
    fun shortDetailsAreRefusedBeforeSending() {
        val f = open("t", 0)
        f.mBinding.edDetails.setText("too short")
        f.mBinding.btnSend.performClick()
        assertEquals(f.getString(R.string.des_min_error), f.mBinding.edDetails.error)
        assertEquals(f.getString(R.string.try_again), f.mBinding.btnSend.text)
    }

    @Test
    fun newAdWithImageIsListedUnderItsCategory() {
        val f = open(null, 0, 11)
        waitUntil { f.mBinding.llFields.childCount == 2 }
        assertEquals("Sedan", f.mBinding.catButton.text.toString())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        f.mBinding.btnImages.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        val uri = Uri.parse("content://pictures/1")
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(f.getString(R.string.images_count, 1), f.mBinding.tvImages.text)

        f.mBinding.edTitle.setText("My sedan")
        field(f, 1).setText("2020")
        f.mBinding.edDetails.setText(longText)
        f.mBinding.edAddress.setText("Main street 5")
        f.mBinding.btnSend.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.interContainer) is HomeFragment }
        val id = Commons.getSharedPreferences(activity).getInt("productId", 0)
        val listed = runBlocking { ApiRepository().getProducts(0, "ar", 11, 0, 0, 1).body()!!.data.ads.data }
        assertTrue(listed.any { it.id == id && it.title == "My sedan" })
        assertEquals(1, product(id).images.size)
        assertEquals("2020", product(id).fields["Year"])
    }

    @Test
    fun refusedSendShowsAttentionDialog() {
        val f = open("expired", 0)
        f.mBinding.edDetails.setText(longText)
        f.mBinding.edAddress.setText("Main street 5")
        f.mBinding.btnSend.performClick()
        waitUntil { f.dialog.isShowing }
        assertEquals(f.getString(R.string.somthing_wrong), f.details.text)
        assertEquals(f.getString(R.string.try_again), f.mBinding.btnSend.text)
    }

    @Test
    fun editOpensFilledAndSaves() {
        val f = open(null, 1)
        waitUntil { f.mBinding.llFields.childCount == 2 }
        assertEquals("Toyota Camry 2019", f.mBinding.edTitle.text.toString())
        assertEquals("Sedan", f.mBinding.catButton.text.toString())
        assertEquals(11, f.finalCatID)
        assertEquals("Petrol", field(f, 0).text.toString())
        f.mBinding.edDetails.setText(longText)
        f.mBinding.btnSend.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(InterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(longText, product(1).note)
    }
}
