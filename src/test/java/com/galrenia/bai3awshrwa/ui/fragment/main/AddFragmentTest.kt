/*
 * Covers AddFragment, the form for posting and editing ads, inside InterActivity with the StubApi
 * rule. open picks a token, stores productId 1 as the ad to edit, and commits a new fragment whose
 * arguments hold case 0 unless args override it, because later pairs in bundleOf replace earlier
 * keys. The form is read through the fragment's mBinding and its dialogs through public fields.
 * The filter fields in llFields are built from the chosen category, and results are checked by
 * reading the stub back through ApiRepository.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.signIn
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
    private lateinit var fragment: AddFragment
    /**
     * A getter, so it always reads the binding of the fragment that open created last.
     */
    private val form get() = fragment.mBinding
    /**
     * Long enough to pass the details check that "too short" fails.
     */
    private val longText = "One owner, full service history"

    /** Shows the form with [args] for stub user 1 or [token]; product 1 is the one to edit. */
    private fun open(vararg args: Pair<String, Any>, token: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        // With no token the stub user signs in; otherwise the given raw token, such as "expired",
        // is stored.
        if (token == null) signIn() else Commons.getSharedEditor(app).putString("userToken", token).commit()
        Commons.getSharedEditor(app).putInt("productId", 1).commit()
        activity = Robolectric.buildActivity(InterActivity::class.java).setup().get()
        fragment = AddFragment()
        fragment.arguments = bundleOf("case" to 0, *args)
        activity.supportFragmentManager.beginTransaction().replace(R.id.interContainer, fragment).commitNow()
    }

    /**
     * The cast fails the test if the child at that index is not an EditText.
     */
    private fun field(index: Int) = form.llFields.getChildAt(index) as EditText
    private fun product(id: Int) = runBlocking { ApiRepository().getProduct(0, "ar", "", id).body()!!.data }

    @Test
    fun nestedCategoryPickBuildsFilterFields() {
        open()
        form.catButton.performClick()
        // The dialog first lists 4 top categories. Picking the first shows 2 subcategories, and
        // picking the first of those gives "Cars - Sedan", id 11, and two filter fields.
        val list = fragment.categoryDialog.findViewById<ListView>(R.id.listview)
        waitUntil { list.adapter?.count == 4 }
        list.performItemClick(null, 0, 0)
        waitUntil { list.adapter.count == 2 }
        list.performItemClick(null, 0, 0)
        assertEquals("Cars - Sedan", form.catButton.text.toString())
        assertEquals(11, fragment.finalCatID)
        assertEquals(2, form.llFields.childCount)
        field(0).performClick()
        val choice = ShadowDialog.getLatestDialog()
        val options = choice.findViewById<ListView>(R.id.listview)
        // Three clicks at positions 1, 0 and 0 are made in the field's option list. The field is
        // read only after the dialog is dismissed and the looper idled, and it must show "Diesel".
        listOf(1, 0, 0).forEach { options.performItemClick(null, it, it.toLong()) }
        choice.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Diesel", field(0).text.toString())
    }

    @Test
    fun shortDetailsAreRefusedBeforeSending() {
        open()
        form.edDetails.setText("too short")
        // A send with short details must set des_min_error on the details field and set the button
        // text to try_again.
        form.btnSend.performClick()
        assertEquals(fragment.getString(R.string.des_min_error), form.edDetails.error)
        assertEquals(fragment.getString(R.string.try_again), form.btnSend.text)
    }

    @Test
    fun newAdWithImageIsListedUnderItsCategory() {
        // The catID and catName arguments preselect the category, so the two filter fields load
        // without opening the dialog.
        open("catID" to 11, "catName" to "Sedan")
        waitUntil { form.llFields.childCount == 2 }
        assertEquals("Sedan", form.catButton.text.toString())
        // With the read permission granted, the image button goes straight to a multi-select
        // content picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        form.btnImages.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        val uri = Uri.parse("content://pictures/1")
        // Three bytes are registered for the URI, so the fragment has content to read from the
        // picked image.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(fragment.getString(R.string.images_count, 1), form.tvImages.text)

        form.edTitle.setText("My sedan")
        field(1).setText("2020")
        form.edDetails.setText(longText)
        form.edAddress.setText("Main street 5")
        form.btnSend.performClick()
        // A successful send shows HomeFragment and stores the new ad's id in productId. That ad
        // must then be listed under category 11 with one image and Year set to 2020.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.interContainer) is HomeFragment }
        val id = Commons.getSharedPreferences(activity).getInt("productId", 0)
        val listed = runBlocking { ApiRepository().getProducts(0, "ar", 11, 0, 0, 1).body()!!.data.ads.data }
        assertTrue(listed.any { it.id == id && it.title == "My sedan" })
        assertEquals(1, product(id).images.size)
        assertEquals("2020", product(id).fields["Year"])
    }

    @Test
    fun refusedSendShowsAttentionDialog() {
        // The stub refuses the "expired" token, so the send ends in the attention dialog with
        // somthing_wrong and the button reads try_again.
        open(token = "expired")
        form.edDetails.setText(longText)
        form.edAddress.setText("Main street 5")
        form.btnSend.performClick()
        waitUntil { fragment.dialog.isShowing }
        assertEquals(fragment.getString(R.string.somthing_wrong), fragment.details.text)
        assertEquals(fragment.getString(R.string.try_again), form.btnSend.text)
    }

    @Test
    fun editOpensFilledAndSavesInTheSameCity() {
        // Case 1 loads product 1 into the form before anything is typed.
        open("case" to 1)
        waitUntil { form.llFields.childCount == 2 }
        assertEquals(listOf("Toyota Camry 2019", "Sedan", "Petrol"), listOf(form.edTitle, form.catButton, field(0)).map { it.text.toString() })
        assertEquals(11, fragment.finalCatID)
        form.edDetails.setText(longText)
        form.btnSend.performClick()
        // Saving an edit finishes the activity and restarts InterActivity. The new note is stored,
        // and ad 1 is still returned by the listing query.
        waitUntil { activity.isFinishing }
        assertEquals(InterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(longText, product(1).note)
        assertTrue(runBlocking { ApiRepository().getProducts(0, "ar", 0, 1, 1, 1).body()!!.data.ads.data }.any { it.id == 1 })
    }
}
