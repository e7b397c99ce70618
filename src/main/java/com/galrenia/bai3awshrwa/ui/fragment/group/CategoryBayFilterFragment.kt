/*
 * Shows a paged, filterable grid of ads for one category, with a horizontal row of subcategory
 * chips, a city picker and a region picker. The starting category comes from shared preferences.
 * Drilling into a subcategory pushes its id and name onto two parallel lists, and the back button
 * pops them. Every change of category, city or region calls viewModel.all with the current catId,
 * cityId and regionId and then fillProducts. fillProducts clears the grid and (re)attaches the
 * single product observer, which fills the grid from the view model's category-products LiveData.
 * Error responses from any source show the same shared alert dialog.
 */
package com.galrenia.bai3awshrwa.ui.fragment.group

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.FilterAdapter
import com.galrenia.bai3awshrwa.adapter.ProfileProductAdapter
import com.galrenia.bai3awshrwa.databinding.FragmentCategoryBayFilterBinding
import com.galrenia.bai3awshrwa.model.allProduct.ProductsWithBanners
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.cities.City
import com.galrenia.bai3awshrwa.model.general.Ad
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.SearchFragment
import com.galrenia.bai3awshrwa.ui.viewmodel.CategoryViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.CitiesViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.ProductViewModel
import com.galrenia.bai3awshrwa.util.Commons
import com.galrenia.bai3awshrwa.util.OnScrollListener

/**
 * Acts as the click target for both the product grid adapter and the subcategory chip adapter. It
 * also owns the shared alert dialog, loading dialog and picker dialogs created in onViewCreated.
 */
class CategoryBayFilterFragment : Fragment(), ProfileProductAdapter.ProductClick, FilterAdapter.FilterClick {

    /**
     * Scoped to this fragment, so product data is kept across view recreation only as long as the
     * fragment itself lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ProductViewModel::class.java]
    }
    private val catViewModel by lazy {
        ViewModelProvider(this)[CategoryViewModel::class.java]
    }
    private val cityViewModel by lazy {
        ViewModelProvider(this)[CitiesViewModel::class.java]
    }
    /**
     * Title of the current category; kept in step with catId and shown in tvTitle after each
     * navigation.
     */
    private var catName = ""
    private lateinit var _binding: FragmentCategoryBayFilterBinding
    private val mBinding get() = _binding
    /**
     * Starts at -1 but is overwritten from preferences in onViewCreated before any load runs.
     */
    var catId = -1
    /**
     * Used only by the spinner listener in createListener, so that its first selection callback
     * forces the spinner back to position 0.
     */
    var firstTime = true
    /**
     * 0 stands for "all cities", matching the City(0, …) row placed at index 0 of the cities list.
     */
    private var cityId = 0
    val adapter = ProfileProductAdapter(this)
    private lateinit var dialog: Dialog
    private lateinit var loading: Dialog
    /**
     * 0 stands for "all regions"; reset to 0 whenever a different city is chosen.
     */
    private var regionId = 0
    /**
     * Read from preferences; 0 means the category is shown without a filter row and with the add
     * button visible.
     */
    private var subNo = 0
    /**
     * Parallel to the names shown in the picker, so a tapped list position indexes straight into
     * this list.
     */
    private lateinit var cities: ArrayList<City>
    private lateinit var regions: ArrayList<City>
    private lateinit var title: TextView
    private lateinit var details: TextView
    private lateinit var ok: Button
    private lateinit var citiesDialog: Dialog
    private lateinit var regionsDialog: Dialog
    /**
     * Set by showProgressBar and hideProgressBar.
     */
    private var isLoading = false
    private var isLastPage = false
    private var isScrolling = false
    /**
     * The callback requests more results for the current category, city and region. It passes 1 as
     * the last argument, where every other load in this class passes 0. Results come back through
     * the same observer, which appends them to adapter.data instead of clearing it.
     */
    private val onScrollListener = OnScrollListener(
        isLoading, isLastPage, 0
    ) {
        viewModel.all(
            catId, cityId, regionId, 1
        )
        isScrolling = false
    }
    /**
     * A single instance is created once in onViewCreated and reused by every fillProducts call.
     * Observing again with the same observer and the same lifecycle owner does not register it
     * twice in LiveData.
     */
    private lateinit var observer: Observer<FullGeneral<ProductsWithBanners>>
    /**
     * Last non-null subcategory list, reused when a deeper category has no children of its own.
     */
    var oldResponse: ArrayList<Category> = ArrayList()
    /**
     * Navigation path of category ids; the bottom entry is the category read from preferences.
     * categoriesNames holds the matching titles at the same indices.
     */
    var categoriesStack: ArrayList<Int> = ArrayList()
    var categoriesNames: ArrayList<String> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is inflated here and read through mBinding everywhere else, so views must not be
        // touched before onCreateView runs.
        _binding = FragmentCategoryBayFilterBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialogs need the view's context, so they are built here and not at field initialisation.
        loading = Dialog(requireContext())
        loading.setContentView(R.layout.dialog_loading)

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.custom_dialog)
        title = dialog.findViewById(R.id.tvDialogTitle)
        details = dialog.findViewById(R.id.tvDialogText)
        ok = dialog.findViewById(R.id.btnOk)
        // The alert can only be closed through its OK button, which cancels it.
        dialog.setCancelable(false)
        ok.setOnClickListener {
            dialog.cancel()
        }
        cities = ArrayList()
        regions = ArrayList()
        // When the keys are absent, the category defaults to id 0 and an empty name.
        catId =
            Commons.getSharedPreferences(requireContext()).getInt("catId", 0)
        catName =
            Commons.getSharedPreferences(requireContext()).getString("catName", "")!!
        subNo =
            Commons.getSharedPreferences(requireContext()).getInt("subNo", 0)

        // Seeding the stack means size 1 is the root. From there the back button leaves the screen
        // instead of popping.
        categoriesStack.add(catId)
        categoriesNames.add(catName)


        mBinding.tvTitle.setText(catName)

        // Handles every product response, for the first page and for the pages loaded on scroll
        // alike. A null value is ignored. A failed status or non-200 code hides the loader and
        // shows the alert.
        observer = Observer {
            if (it != null) {
                if (it.status && it.code == 200) {
                    Log.e("hdhd", "fillProducts: $it")
                    // Passes the page count of the response to the scroll listener, which uses it
                    // to know when to stop paging.
                    onScrollListener.setTotalCount(it.data.ads.pages)
                    // Whether the empty message shows depends on count_total, not on this page's
                    // size. A later page with no rows therefore leaves the existing grid visible.
                    if (it.data.ads.count_total == 0) {
                        mBinding.rcProducts.visibility = View.GONE
                        mBinding.noProductsTV.visibility = View.VISIBLE
                    } else {
                        mBinding.rcProducts.visibility = View.VISIBLE
                        mBinding.noProductsTV.visibility = View.GONE
                    }
                    if (it.data.ads.data.isNotEmpty()) {
                        // Order in the grid: featured ads first, then the regular ads of this
                        // page, then one banner item.
                        val temp = ArrayList<Ad>()
                        temp.addAll(it.data.feature_ads)
                        temp.addAll(it.data.ads.data)
                        if (it.data.banners.isNotEmpty()) {
                            // The first banner is shown as an extra item at the end of the list
                            it.data.banners[0].let { banner ->
                                temp.add(Ad("", "", banner.id, banner.image, banner.url, "", "", 0))
                            }
                        }
                        // Appends rather than replaces. fillProducts clears the list before a
                        // fresh query, so only scroll-loaded pages accumulate.
                        adapter.data.addAll(temp)
                        mBinding.rcProducts.visibility = View.VISIBLE
                    }
                    // Runs even when the page had no ads, so the earlier clear in fillProducts is
                    // reflected.
                    adapter.notifyDataSetChanged()
                    hideProgressBar()
                } else {
                    hideProgressBar()
                    title.text = getString(R.string.attention)
                    details.text = getString(R.string.somthing_wrong)
                    dialog.show()
                }
            }

        }
        // The search screen gets the current category id and is added to the back stack, so back
        // returns here.
        mBinding.imgSearch.setOnClickListener {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("id", catId)
            fragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.interContainer, fragment)
                .commit()
        }
        mBinding.imgBack.setOnClickListener {
            if (categoriesStack.size > 1) {
                // The top is dropped and the entry below it becomes current: stack [5, 9] gives
                // catId 5 and leaves [5]. categoriesNames is popped the same way, so both lists
                // must always grow and shrink together.
                categoriesStack.removeAt(categoriesStack.size - 1)
                categoriesNames.removeAt(categoriesNames.size - 1)
                // After popping, the new top becomes the current category. Its filters and
                // products are reloaded with the city and region that are currently selected.
                catId = categoriesStack.last()
                catName = categoriesNames.last()
                fillFilters()
                viewModel.all(catId, cityId, regionId, 0)
                fillProducts()
                mBinding.tvTitle.setText(catName)
            } else {
                requireActivity().onBackPressed()
            }
        }

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.down_move_anim)
        mBinding.clTool.startAnimation(animation)

        // First load uses the category from preferences and no city or region, since both ids
        // start at 0.
        viewModel.all(catId, cityId, regionId, 0)
        fillProducts()
        fillCitiesList()
        // With no subcategories, the filter row is hidden and the add button is offered instead.
        if (subNo == 0) {
            mBinding.rcFilters.visibility = View.GONE
            mBinding.imgAddNew.visibility = View.VISIBLE

        } else {
            fillFilters()
        }


        // Both picker dialogs reuse one layout; each fills its own ListView when its data arrives.
        citiesDialog = Dialog(requireContext())
        citiesDialog.setContentView(R.layout.dialog_sub_category)

        mBinding.citiesEditText.setText(getString(R.string.all_cities))

        mBinding.citiesEditText.setOnClickListener {
            citiesDialog.show()

        }
        regionsDialog = Dialog(requireContext())
        regionsDialog.setContentView(R.layout.dialog_sub_category)

        mBinding.regionsEditText.setOnClickListener {
            regionsDialog.show()
        }
        // Opens the add screen pre-set to the current category, with case 0. Unlike search, this
        // replace is not added to the back stack.
        mBinding.imgAddNew.setOnClickListener {
            val fragment = AddFragment()
            val bundle = Bundle()
            bundle.putInt("catID", catId)
            bundle.putString("catName", catName)
            bundle.putInt("case", 0)
            fragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.interContainer, fragment).commit()
        }


    }


    /**
     * The product id is passed through shared preferences under "productId"; the bundle carries
     * only the source label.
     */
    override fun onClick(position: Int, id: Int) {
        Commons.getSharedEditor(requireContext()).putInt("productId", id).apply()
        val fragment = ProductFragment()
        val bundle = Bundle()
        bundle.putString("source", "Categories")
        fragment.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.interContainer, fragment).commit()
    }

    /**
     * Opens the banner's URL with whatever app handles ACTION_VIEW for it.
     */
    override fun onBannerClick(position: Int, url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onFilterClick(id: Int, title: String) {
        Log.v("categoriesStackLog", "categoriesStack")
        for (i in 0 until categoriesStack.size) {
            Log.v("categoriesStackLog", "categoriesStack[${i}] = ${categoriesStack[i]}")
        }
        // An id of 0 reloads the category saved in preferences without pushing onto the stack or
        // refetching filters. fillFilters saves a category there only when its subcategory
        // response has data.
        if (id == 0) {
            catId =
                Commons.getSharedPreferences(requireContext())
                    .getInt("catId", 0)
            catName =
                Commons.getSharedPreferences(requireContext())
                    .getString("catName", "")!!
            viewModel.all(catId, cityId, regionId, 0)
            mBinding.imgAddNew.visibility = View.GONE
        } else {
            catId = id
            catName = title
            categoriesStack.add(id)
            categoriesNames.add(catName)
            fillFilters()
            Log.v("rcFiltersIsVisible", " = ${mBinding.rcFilters.visibility}")
            viewModel.all(id, cityId, regionId, 0)
        }
        // Runs for both branches, so the grid is cleared and the title updated whichever path was
        // taken.
        fillProducts()
        mBinding.tvTitle.setText(catName)
    }

    /**
     * Callers must call viewModel.all before this, so that the response reaches the observer
     * attached here. The grid is emptied first so the new query's results do not mix with the old
     * ones.
     */
    fun fillProducts() {
        showProgressBar()
        adapter.data.clear()
        adapter.notifyDataSetChanged()

        viewModel.getDataCategoryProducts().observe(viewLifecycleOwner, observer)
        mBinding.rcProducts.adapter = adapter
        // Three spans per row, and each item's view type is used as its span width. An item of
        // type 3 fills a whole row, and one of type 1 takes a third.
        val manager = GridLayoutManager(requireContext(), 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = adapter.getItemViewType(position)
        }
        mBinding.rcProducts.layoutManager = manager
        mBinding.rcProducts.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.recyclerview_layout_animation
            )

        // Removing first keeps the same listener from being attached more than once across
        // repeated calls.
        mBinding.rcProducts.removeOnScrollListener(onScrollListener)
        mBinding.rcProducts.addOnScrollListener(onScrollListener)
    }

    /**
     * The names and cities lists are built in parallel, both starting with an "all cities" entry
     * with id 0. List position i therefore maps to cities[i].
     */
    private fun fillCitiesList() {
        val names = ArrayList<String>()
        names.add(getString(R.string.all_cities))
        cities.add(City(0, getString(R.string.all_cities)))


        // Each successful response appends its cities to both lists and installs a new adapter and
        // click handler on the dialog's ListView.
        cityViewModel.dataCities.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                for (city in it.data) {
                    cities.add(city)
                    names.add(city.title)
                }

                val adapter =
                    ArrayAdapter(requireContext(), R.layout.spinner_category_item, names)
                val listview = citiesDialog.findViewById<ListView>(R.id.listview)
                listview.adapter = adapter
                listview.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, i, l ->
                        val city = cities[i]
                        cityId = city.id
                        regionId = 0
                        mBinding.regionsEditText.setText(getString(R.string.all_regions))

                        // Position 0 is the "all cities" row; regions are hidden for it, and
                        // fetched and shown for any real city.
                        if (i == 0) {
                            mBinding.regionsEditText.visibility = View.GONE
                        } else {
                            mBinding.regionsEditText.visibility = View.VISIBLE
                            fillRegionList(cityId)
                        }
                        citiesDialog.dismiss()
                        mBinding.citiesEditText.setText(city.title)
                        // Reloads products for the new city with regionId already reset to 0.
                        viewModel.all(catId, cityId, regionId, 0)
                        fillProducts()

                    }

            } else {
                title.text = getString(R.string.attention)
                details.text = getString(R.string.somthing_wrong)
                dialog.show()
            }

        })

    }

    /**
     * Requests the regions of the given city and binds the region dialog to them. A tap on
     * position i selects regions[i], which lines up with names because both gain an "all regions"
     * row first.
     */
    fun fillRegionList(cityId: Int) {
        val names = ArrayList<String>()
        cityViewModel.region(cityId)
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_category_item, names)
        cityViewModel.dataRegions.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                // Both lists are rebuilt on every response, so picking cities one after another
                // does not pile up entries. The adapter above holds this same names list and is
                // told of each change.
                names.clear()
                regions.clear()
                names.add(getString(R.string.all_regions))
                regions.add(City(0, getString(R.string.all_regions)))
                for (city in it.data) {
                    regions.add(city)
                    names.add(city.title)
                }
                adapter.notifyDataSetChanged()

            } else {
                title.text = getString(R.string.attention)
                details.text = getString(R.string.somthing_wrong)
                dialog.show()
            }
        })

        val listview = regionsDialog.findViewById<ListView>(R.id.listview)
        listview.adapter = adapter
        // Picking a region keeps the city and reloads the grid for that region. Choosing "all
        // regions" sets regionId back to 0.
        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, i, l ->
            val city = regions[i]
            regionsDialog.dismiss()
            mBinding.regionsEditText.setText(city.title)
            regionId = city.id
            viewModel.all(catId, cityId, regionId, 0)
            fillProducts()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Variant of fillCitiesList that feeds the spCities spinner, using the "all" label and id 0 as
     * its first entry. It installs the selection listener before the data arrives.
     */
    private fun fillCity() {
        val names = ArrayList<String>()
        names.add(getString(R.string.all))
        cities.add(City(0, getString(R.string.all)))


        createListener()
        cityViewModel.dataCities.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                for (city in it.data) {
                    cities.add(city)
                    names.add(city.title)
                }

                val adapter =
                    ArrayAdapter(requireContext(), R.layout.spinner_category_item, names)
                mBinding.spCities.adapter = adapter
                // selectedItem is read right after the adapter is set, so it reflects the
                // spinner's current position, normally the first entry.
                Log.v("selectedCity", mBinding.spCities.selectedItem.toString())


            } else {
                title.text = getString(R.string.attention)
                details.text = getString(R.string.somthing_wrong)
                dialog.show()
            }

        })
    }

    /**
     * Spinner variant of fillRegionList. The names list is refilled inside the observer, but this
     * function does not tell the adapter of that change.
     */
    fun fillRegion(cityId: Int) {
        val names = ArrayList<String>()
        cityViewModel.region(cityId)
        cityViewModel.dataRegions.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                names.clear()
                regions.clear()
                names.add(getString(R.string.all))
                regions.add(City(0, getString(R.string.all)))
                for (city in it.data) {
                    regions.add(city)
                    names.add(city.title)
                }

            } else {
                title.text = getString(R.string.attention)
                details.text = getString(R.string.somthing_wrong)
                dialog.show()
            }
        })

        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_category_item, names)
        mBinding.spRegion.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * The city spinner's listener maps the selected text back to a City by comparing titles.
     * Because the loop does not stop at a match, every city with that title triggers a load.
     */
    private fun createListener() {
        mBinding.spCities.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                // Only on the first callback is the spinner forced to position 0; later selections
                // are used as chosen.
                if (firstTime) {
                    Log.v("HelpingTagCity", firstTime.toString())
                    mBinding.spCities.setSelection(0)
                    firstTime = false
                }
                for (city in cities) {
                    if (mBinding.spCities.selectedItem.toString() == city.title) {
                        Log.e(
                            "hdhd12",
                            "onItemSelected: cat: $catId, city: ${city.id}, region: $regionId"
                        )
                        // The load uses city.id directly, since cityId is assigned only after
                        // fillProducts.
                        viewModel.all(catId, city.id, regionId, 0)
                        fillProducts()
                        cityId = city.id
                        Log.v("HelpingTagCityID", cityId.toString())

                        // Id 0 is the "all" entry. It clears the region and hides the region
                        // spinner; any other city fetches its regions and installs a region
                        // listener.
                        if (cityId == 0) {
                            regionId = 0
                            mBinding.spRegion.visibility = View.INVISIBLE
                        } else {
                            fillRegion(cityId)
                            mBinding.spRegion.setSelection(0)
                            mBinding.spRegion.visibility = View.VISIBLE
                            Log.v("HelpingTagRegion", "Working")
                            mBinding.spRegion.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long
                                    ) {
                                        // The region listener, like the city one, finds the region
                                        // by matching the selected text against region titles. It
                                        // then reloads with that region.
                                        mBinding.spRegion.setSelection(position)
                                        for (region in regions) {
                                            if (mBinding.spRegion.selectedItem.toString() == region.title) {
                                                viewModel.all(catId, cityId, region.id, 0)
                                                fillProducts()
                                                regionId = region.id

                                            }
                                        }
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                        }

                    }

                }


            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

    }

    /**
     * Fetches the subcategories of the current catId and rebuilds the chip row, with an "all" chip
     * first.
     */
    private fun fillFilters() {
        Log.v("thatCat", " = $catId")
        // The request is made before observing, so any value already held by dataSubcategory is
        // delivered at once to the new observer. The null reset further down keeps an old list
        // from being applied again.
        catViewModel.subCategory(catId)
        catViewModel.dataSubcategory.observe(viewLifecycleOwner, {
            // Skips the null this observer itself writes back after handling a response.
            if (it != null) {
                Log.v("rcFiltersLog", "notNull")
                if (it.status && it.code == 200) {
                    Log.v("rcFiltersLog", "is200")
                    val adapter = FilterAdapter(this)
                    mBinding.rcFilters.adapter = adapter
                    mBinding.rcFilters.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    // Synthetic first chip labelled "all"; it is built locally and not part of the
                    // server list.
                    val category =
                        Category(1, 20, ArrayList(), 0, "", 0, getString(R.string.all), ArrayList())
                    adapter.data.clear()
                    // A non-null list means the category has children. The list becomes the new
                    // fallback, the add button is hidden, and this category is saved as the one an
                    // id of 0 returns to.
                    if (it.data != null) {
                        Log.v("rcFiltersLog", "dataNotNull")
                        adapter.data.add(category)
                        adapter.data.addAll(it.data)
                        oldResponse = adapter.data
                        mBinding.imgAddNew.visibility = View.GONE
                        Commons.getSharedEditor(requireContext()).putInt("catId", catId).apply()
                        Commons.getSharedEditor(requireContext()).putString("catName", catName)
                            .apply()
                    } else {
                        // A leaf category shows the previous level's chips again and offers the
                        // add button.
                        Log.v("rcFiltersLog", "oldResponse = ${oldResponse.size}")

                        adapter.data.addAll(oldResponse)
                        mBinding.imgAddNew.visibility = View.VISIBLE

                    }

                    adapter.notifyDataSetChanged()
                    mBinding.rcFilters.visibility = View.VISIBLE
                    // Reset so a stale response is not delivered again to the next observer
                    catViewModel.dataSubcategory.value = null

                } else {
                    title.text = getString(R.string.attention)
                    details.text = getString(R.string.somthing_wrong)
                    dialog.show()
                }
            }
        })
    }

    /**
     * Called on every product response, successful or not, so the loader never stays up after a
     * reply.
     */
    private fun hideProgressBar() {
        loading.dismiss()
        isLoading = false
    }

    /**
     * isLoading mirrors the loading dialog. Every showProgressBar is balanced by hideProgressBar
     * on the product response.
     */
    private fun showProgressBar() {
        loading.show()
        isLoading = true
    }


}
