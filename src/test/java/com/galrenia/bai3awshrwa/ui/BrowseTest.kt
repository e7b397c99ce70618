/*
 * Exercises browsing inside one InterActivity against the stub API: category taps, filter chips,
 * city and region filters, paging, search, the home list and the failure dialog. The top-level
 * helpers lay a RecyclerView out in a tall fixed frame so its items are bound, then read or click
 * those item views. open() pushes a fragment into interContainer on the back stack, and shown
 * always reads whatever fragment is there now. Each test gets a fresh stub server from the StubApi
 * rule, and inter is built on first use, after the rule has set the API address.
 */
package com.galrenia.bai3awshrwa.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.StubApi
import com.galrenia.bai3awshrwa.adapter.ProfileProductAdapter
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.fragment.group.CategoryBayFilterFragment
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.HomeFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.SearchFragment
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lays the list out tall enough for every item and returns the item views. */
fun items(list: RecyclerView): List<View> {
    // Exactly 1080 by 20000 pixels, so the list binds every item that fits; items beyond that
    // height would not be children and would be missing from the result.
    list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Throws if any item lacks a view with that id.
 */
fun texts(list: RecyclerView, id: Int) = items(list).map { it.findViewById<TextView>(id).text.toString() }

/**
 * findViewsWithText also matches parts of a text regardless of case, so the exact comparison picks
 * the right item; first throws if none matches, and the idle runs the click's queued work.
 */
fun clickText(list: RecyclerView, text: String) {
    items(list).first { v -> ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .any { (it as TextView).text == text } }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule
    val api = StubApi()
    /**
     * Lazy, so InterActivity is only built after StubApi.before has pointed the API setting at the
     * new server.
     */
    private val inter by lazy { Robolectric.buildActivity(InterActivity::class.java).setup().get() }
    /**
     * Throws if interContainer holds no fragment.
     */
    private val shown get() = inter.supportFragmentManager.findFragmentById(R.id.interContainer)!!
    private fun view(id: Int) = shown.requireView().findViewById<View>(id)
    private val products get() = view(R.id.rcProducts) as RecyclerView
    private val chips get() = view(R.id.rcFilters) as RecyclerView
    private fun title() = (view(R.id.tvTitle) as TextView).text.toString()

    private fun open(fragment: Fragment) {
        inter.supportFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.interContainer, fragment).commit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCategory(id: Int, subNo: Int, name: String) {
        // The category reaches CategoryBayFilterFragment only through these preferences; it is
        // opened without arguments.
        Commons.getSharedEditor(inter).putInt("catId", id).putInt("subNo", subNo).putString("catName", name).commit()
        open(CategoryBayFilterFragment())
    }

    private val ads get() = (products.adapter as ProfileProductAdapter).data

    /**
     * Returns the fragment shown after back and how many views interContainer holds, so each check
     * also proves exactly one fragment view is left.
     */
    private fun back(): Pair<Class<*>, Int> {
        view(R.id.imgBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shown.javaClass to inter.findViewById<ViewGroup>(R.id.interContainer).childCount
    }

    @Test
    fun aCategoryTapShowsFeaturedAdsThenAdsThenTheBannerAndOpensThemAndBackReturns() {
        val list = inter.findViewById<RecyclerView>(R.id.rcList)
        // Waits for the first screen's category list to arrive from the stub.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        clickText(list, "Cars")
        // The tap stores the category's subNo in preferences before the filter screen opens.
        assertEquals(2, Commons.getSharedPreferences(inter).getInt("subNo", 0))
        waitUntil { ads.isNotEmpty() && (chips.adapter?.itemCount ?: 0) > 0 }
        // Ids before the closing banner: featured ads first, then ordinary ads, so id 3 appears
        // twice.
        assertEquals(listOf(3, 1, 3, 2, 1), ads.dropLast(1).map { it.id })
        assertEquals(ProfileProductAdapter.BANNER, products.adapter!!.getItemViewType(ads.size - 1))
        assertEquals(listOf("All", "Sedan", "SUV"), texts(chips, R.id.tvFilterName))

        // Tapping the banner starts an ACTION_VIEW intent instead of opening a fragment.
        items(products).last().performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(inter).nextStartedActivity.action)
        items(products)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // openProduct copies the opener's arguments and adds source, which the category screen
        // sets to "Categories".
        assertEquals("Categories", shown.requireArguments().getString("source"))
        assertEquals(3, Commons.getSharedPreferences(inter).getInt("productId", 0))
        // Each back pops one entry; the second leaves CategoriesFragment showing and the back
        // stack empty.
        assertEquals(CategoryBayFilterFragment::class.java to 1, back())
        assertEquals(CategoriesFragment::class.java to 1, back())
        assertEquals(0, inter.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun chipsStepDownTheBackButtonStepsUpAndALeafOffersAdding() {
        // CategoriesFragment is pushed first so the final back has a screen to return to.
        open(CategoriesFragment())
        openCategory(1, 2, "Cars")
        waitUntil { (chips.adapter?.itemCount ?: 0) > 0 }
        clickText(chips, "SUV")
        // Tapping a chip that has children replaces the chips with All plus those children.
        waitUntil { texts(chips, R.id.tvFilterName).contains("Compact SUV") }
        assertEquals(listOf("All", "Compact SUV", "Full-size SUV"), texts(chips, R.id.tvFilterName))
        clickText(chips, "Compact SUV")
        // The add button appears at a leaf, here Compact SUV, and hides again one level up.
        waitUntil { view(R.id.imgAddNew).visibility == View.VISIBLE }
        assertEquals("Compact SUV", title())
        // At a leaf the chips stay as its parent's level instead of being replaced.
        assertEquals(listOf("All", "Compact SUV", "Full-size SUV"), texts(chips, R.id.tvFilterName))
        waitUntil { ads.any { it.id == 2 } }
        // Ad 3 lies outside Compact SUV in the stub data, so its absence shows the listing was
        // filtered.
        assertFalse(ads.any { it.id == 3 })

        // Back steps up the chip tree inside the same fragment; the title changes at once, before
        // any idling.
        view(R.id.imgBack).performClick()
        assertEquals("SUV", title())
        waitUntil { view(R.id.imgAddNew).visibility == View.GONE }
        clickText(chips, "Full-size SUV")
        assertEquals("Full-size SUV", title())
        view(R.id.imgBack).performClick()
        assertEquals("SUV", title())
        view(R.id.imgBack).performClick()
        assertEquals("Cars", title())
        // From the top level, back leaves the fragment; the idle runs the pop.
        view(R.id.imgBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown is CategoriesFragment)
    }

    @Test
    fun theAddButtonOfALeafOpensTheFormInThatCategory() {
        // subNo 0 makes this category a leaf, so the add button is visible without waiting for
        // anything.
        openCategory(4, 0, "Furniture")
        assertEquals(View.VISIBLE, view(R.id.imgAddNew).visibility)
        view(R.id.imgAddNew).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val args = shown.requireArguments()
        assertTrue(shown is AddFragment)
        assertEquals(listOf(4, "Furniture", 0), listOf(args.getInt("catID"), args.getString("catName"), args.getInt("case")))
    }

    @Test
    fun citiesAndRegionsFilterTheAdsAndAnEmptyChoiceSaysSo() {
        openCategory(1, 2, "Cars")
        view(R.id.citiesEditText).performClick()
        // The same dialog and ListView are reused on later openings, so cityList is looked up only
        // once.
        val cityList = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listview)
        waitUntil { cityList.adapter?.count == 4 }
        // Row 3 has no ads in the stub, so the empty-list message shows while the region field
        // appears.
        shadowOf(cityList).performItemClick(3)
        waitUntil { view(R.id.noProductsTV).visibility == View.VISIBLE }
        assertEquals("Dammam", (view(R.id.citiesEditText) as TextView).text.toString())
        assertEquals(View.VISIBLE, view(R.id.regionsEditText).visibility)

        view(R.id.citiesEditText).performClick()
        shadowOf(cityList).performItemClick(1)
        view(R.id.regionsEditText).performClick()
        val regionList = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listview)
        // Row 1 loads that city's ads and a three-row region list.
        waitUntil { ads.map { it.id }.containsAll(listOf(1, 3)) && regionList.count == 3 }
        shadowOf(regionList).performItemClick(1)
        // Banners carry a url, so ads with an empty url are the products; in region row 1 only ad
        // 1 is left.
        waitUntil { ads.filter { it.url.isEmpty() }.map { it.id }.toSet() == setOf(1) }

        view(R.id.citiesEditText).performClick()
        shadowOf(cityList).performItemClick(0)
        // Row 0 clears the city choice and hides the region field again.
        assertEquals(View.GONE, view(R.id.regionsEditText).visibility)
    }

    @Test
    fun theEndOfTheListLoadsTheNextPageUntilTheLast() {
        // Category 0 lists all ads, here spread over two pages.
        openCategory(0, 0, "All")
        waitUntil { ads.count { it.url.isEmpty() } == 10 }
        products.scrollBy(0, 100000)
        // Scrolling to the end loads page 2, which adds two more products.
        waitUntil { ads.count { it.url.isEmpty() } == 12 }
        products.scrollBy(0, 100000)
        // A further scroll at the last page must request nothing; the sleep gives any request time
        // to arrive before counting.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, ads.count { it.url.isEmpty() })
    }

    @Test
    fun aFailedAnswerShowsTheAttentionDialog() {
        // With the server stopped every request fails, so the category screen's first load shows
        // the attention dialog.
        api.server.stop()
        openCategory(999, 1, "Gone")
        // Waits until every showing dialog uses the attention layout.
        waitUntil { ShadowDialog.getShownDialogs().filter { it.isShowing }.all { it.findViewById<View>(R.id.tvDialogText) != null } }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(inter.getString(R.string.somthing_wrong), dialog.findViewById<TextView>(R.id.tvDialogText).text.toString())
        // OK cancels the dialog, as showError wires it.
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun searchListsMatchesAndATapOpensTheProduct() {
        openCategory(1, 2, "Cars")
        view(R.id.imgSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown is SearchFragment)
        // Search is opened with the current category's id as argument "id".
        assertEquals(1, shown.requireArguments().getInt("id"))
        (view(R.id.edSearch) as TextView).text = "toyota"
        view(R.id.imgSearch).performClick()
        val list = view(R.id.rcList) as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Results keep the answer's order; the second one is product 1.
        assertEquals(listOf("Toyota Land Cruiser 2018", "Toyota Camry 2019"), texts(list, R.id.tvProductTitle))
        items(list)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Commons.getSharedPreferences(inter).getInt("productId", 0))
        assertEquals("Search", shown.requireArguments().getString("source"))
    }

    @Test
    fun homeShowsFeaturedThenNewestAdsAndOpensThem() {
        open(HomeFragment())
        val list = view(R.id.rcList) as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Featured ads come first and the newest follow, so id 8 appears twice among the first
        // six.
        assertEquals(listOf(8, 4, 3, 1, 8, 7), (list.adapter as ProfileProductAdapter).data.take(6).map { it.id })
        items(list)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown is ProductFragment)
        // The second item is ad 4, which openProduct stores as productId.
        assertEquals(4, Commons.getSharedPreferences(inter).getInt("productId", 0))
    }
}
