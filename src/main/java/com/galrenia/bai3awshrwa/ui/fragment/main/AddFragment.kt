/*
 * Form for creating or editing an ad. Categories are chosen through a dialog fed by
 * CategoryViewModel. Once a category is known, addCategoryFields builds one input per filter,
 * prefilled in edit mode from the loaded ad's fields. Images picked after a storage permission
 * check are appended to a list. send gathers the text inputs, the category id, the filter values
 * as field_<id> and the image bytes into a multipart request to ProductViewModel, add or edit by
 * case.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.databinding.FragmentAddBinding
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.categories.Filter
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.ui.viewmodel.CategoryViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.ProductViewModel
import com.galrenia.bai3awshrwa.util.Commons
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * case 0 adds a new ad (optionally starting in catID/catName), case 1 edits the ad whose id is
 * stored under "productId".
 */
class AddFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(this)[ProductViewModel::class.java]
    }
    private val catViewModel by lazy {
        ViewModelProvider(this)[CategoryViewModel::class.java]
    }
    /**
     * Cleared, together with selectedCategoryString, each time the category dialog opens.
     */
    var categories = ArrayList<Category>()
    var subcategories = ArrayList<Category>()
    var selectedCategoryString = ""
    /**
     * Set by startInCategory when the id is found in the category tree.
     */
    var selectedCategory: Category? = null
    /**
     * Sent as category_id; stays 0 until a category is set.
     */
    var finalCatID = 0
    /**
     * The category whose subcategories were last requested.
     */
    var subcatId = 0
    lateinit var categoryDialog: Dialog
    lateinit var mBinding: FragmentAddBinding
    lateinit var title: TextView
    lateinit var details: TextView
    /**
     * Reused for notices: the title and details are set before each show, and only its OK button
     * closes it.
     */
    lateinit var dialog: Dialog
    private lateinit var ok: Button
    /**
     * 0 adds and 1 edits; it comes from the "case" argument, 0 when absent.
     */
    private var case = 0
    private var productId = 0
    // The edited ad's filter values by filter title; empty for a new ad.
    private var productFields: Map<String, String> = HashMap()
    /**
     * One pair per built filter input, in filter order; send turns each into a field_<id> part.
     */
    private val filterFields = ArrayList<Pair<Filter, EditText>>()
    /**
     * Only ever appended to, so picking twice sends both sets; in edit mode only newly picked
     * images are sent.
     */
    private val images = ArrayList<Uri>()
    /**
     * Registered as a property, at construction, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        images.addAll(it)
        mBinding.tvImages.text = getString(R.string.images_count, images.size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAddBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.custom_dialog)
        title = dialog.findViewById(R.id.tvDialogTitle)
        details = dialog.findViewById(R.id.tvDialogText)
        ok = dialog.findViewById(R.id.btnOk)
        dialog.setCancelable(false)
        ok.setOnClickListener {
            dialog.cancel()
        }
        case = arguments?.getInt("case", 0) ?: 0

        categoryDialog = Dialog(requireContext())
        categoryDialog.setContentView(R.layout.dialog_sub_category)
        val listview = categoryDialog.findViewById<ListView>(R.id.listview)
        // Both lists share the dialog's list view; each is observed once for the fragment's view.
        catViewModel.dataCategories.observe(viewLifecycleOwner, CategoriesListObserver(this, listview))
        catViewModel.dataSubcategory.observe(viewLifecycleOwner, SubcategoriesListObserver(this, listview))
        // Every opening starts again from the main categories.
        categoryDialog.setOnShowListener {
            categories.clear()
            selectedCategoryString = ""
            catViewModel.categories()
        }
        // Add and edit use different click classes on the same category dialog.
        mBinding.catButton.setOnClickListener(
            if (case == 1) EditProductCategoryClickListener(categoryDialog)
            else AddProductCategoryClickListener(categoryDialog)
        )

        mBinding.btnImages.setOnClickListener {
            // Asks for storage read permission on each tap; only a grant opens the picker, for any
            // image type.
            Dexter.withContext(requireContext())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        pickImages.launch("image/*")
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // Goes straight on to the system request instead of showing a rationale.
                        token.continuePermissionRequest()
                    }
                })
                .withErrorListener(ImagePermissionErrorListener)
                .check()
        }

        mBinding.btnSend.setOnClickListener(SendButtonClickListener(this))

        if (case == 1) {
            productId = Commons.getSharedPreferences(requireContext()).getInt("productId", 0)
            viewModel.dataEditProduct.observe(viewLifecycleOwner, EditProductObserver(this))
            viewModel.dataProduct.observe(viewLifecycleOwner, {
                if (it.status && it.code == 200) {
                    mBinding.edTitle.setText(it.data.title)
                    mBinding.edPrice.setText(it.data.price)
                    mBinding.edDetails.setText(it.data.note)
                    mBinding.edAddress.setText(it.data.address)
                    mBinding.catButton.text = it.data.category
                    // Stored before startInCategory, because addCategoryFields reads productFields
                    // to prefill the filter inputs.
                    productFields = it.data.fields
                    startInCategory(it.data.category_id)
                } else {
                    title.text = getString(R.string.attention)
                    details.text = getString(R.string.somthing_wrong)
                    dialog.show()
                }
            })
            // Requested after the observers are attached.
            viewModel.product(productId)
        } else {
            viewModel.dataAddProduct.observe(viewLifecycleOwner, AddProductObserver(this))
            // Add mode may start in a category given by the caller; catName only labels the
            // button.
            if (arguments?.containsKey("catID") == true) {
                mBinding.catButton.text = arguments?.getString("catName")
                startInCategory(requireArguments().getInt("catID"))
            }
        }
    }

    /**
     * Records a category known by id only; its filters are found in the main categories' tree.
     */
    private fun startInCategory(id: Int) {
        // Set at once, so send carries the id even if the lookup below finds nothing.
        finalCatID = id
        catViewModel.dataCategories.observe(viewLifecycleOwner, object : Observer<FullGeneral<List<Category>>> {
            override fun onChanged(it: FullGeneral<List<Category>>) {
                // One-shot: it removes itself on the first value delivered, success or not, so a
                // later categories() result, such as one from the category dialog, does not
                // rebuild the fields.
                catViewModel.dataCategories.removeObserver(this)
                if (it.status && it.code == 200) {
                    findCategory(it.data, id)?.let { category ->
                        selectedCategory = category
                        addCategoryFields(category.filters)
                    }
                }
            }
        })
        catViewModel.categories()
    }

    /**
     * Depth-first: each category comes before its children, and children before later siblings.
     * The first match wins, and null means the id is nowhere in the tree. With [A(1, children
     * [B(5)]), C(5)], id 5 returns B.
     */
    private fun findCategory(list: List<Category>, id: Int): Category? {
        for (category in list) {
            if (category.id == id) return category
            findCategory(category.children, id)?.let { return it }
        }
        return null
    }

    fun fillSubcategoriesList(id: Int, listview: ListView) {
        // The list arrives through dataSubcategory at the observer attached in onViewCreated.
        subcatId = id
        catViewModel.subCategory(id)
    }

    /**
     * One input per filter: free text without options, otherwise a read-only field whose dialog
     * toggles options, joined into the field when the dialog closes.
     */
    fun addCategoryFields(filters: ArrayList<Filter>) {
        // Removes the previous category's inputs and pairs, so switching categories starts from
        // nothing.
        mBinding.llFields.removeAllViews()
        filterFields.clear()
        for (filter in filters) {
            val field = EditText(requireContext())
            field.hint = filter.title
            // Prefilled by matching the filter title in productFields; empty for a new ad or an
            // unknown title.
            field.setText(productFields[filter.title] ?: "")
            if (filter.options.isNotEmpty()) {
                // Not focusable, so a tap opens the options dialog instead of a keyboard.
                field.isFocusable = false
                // Splitting on ", " undoes the join in the dismiss listener: "Red, Blue" with
                // options [Red, Green, Blue] checks rows 0 and 2.
                val chosen = productFields[filter.title]?.split(", ") ?: listOf()
                val selectedItems = ArrayList<Boolean>()
                val selectDialog = Dialog(requireContext())
                selectDialog.setContentView(R.layout.dialog_sub_category)
                val list = selectDialog.findViewById<ListView>(R.id.listview)
                list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, filter.options)
                for (i in filter.options.indices) {
                    selectedItems.add(chosen.contains(filter.options[i]))
                    list.setItemChecked(i, selectedItems[i])
                }
                if (case == 1) {
                    // The toggle listener gets the same selectedItems list that the dismiss
                    // listener reads.
                    list.onItemClickListener = EditProductOptionToggleListener(selectedItems)
                    field.setOnClickListener(EditProductOptionsClickListener(selectDialog))
                } else {
                    list.onItemClickListener = AddProductOptionToggleListener(selectedItems)
                    field.setOnClickListener(AddProductOptionsClickListener(selectDialog))
                }
                selectDialog.setOnDismissListener {
                    // Rebuilds the field from the checked options in option order, so rows 0 and 2
                    // give "Red, Blue"; with none checked the field is empty.
                    field.setText(filter.options.filterIndexed { i, _ -> selectedItems[i] }.joinToString(", "))
                }
            }
            mBinding.llFields.addView(field)
            filterFields.add(Pair(filter, field))
        }
    }

    fun send() {
        // Every value goes as a text/plain part named by its key.
        val fields = HashMap<String, RequestBody>()
        fields["title"] = toRequestBody(mBinding.edTitle.text.toString())
        fields["note"] = toRequestBody(mBinding.edDetails.text.toString())
        fields["price"] = toRequestBody(mBinding.edPrice.text.toString())
        fields["address"] = toRequestBody(mBinding.edAddress.text.toString())
        fields["category_id"] = toRequestBody(finalCatID.toString())
        for ((filter, field) in filterFields) {
            // Filter id 7 becomes the part "field_7"; option fields send their joined text.
            fields["field_${filter.id}"] = toRequestBody(field.text.toString())
        }
        val parts = ArrayList<MultipartBody.Part>()
        for (uri in images) {
            // Reads each image fully into memory; !! throws if the resolver returns no stream.
            val bytes = requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            // Every image goes under "images[]" with the file name "image.jpg", whatever its real
            // type.
            parts.add(MultipartBody.Part.createFormData("images[]", "image.jpg", RequestBody.create("image/*".toMediaTypeOrNull(), bytes)))
        }
        // Case 1 hands productId to editProduct, otherwise addProduct is called; their LiveData
        // are observed in onViewCreated.
        if (case == 1) {
            viewModel.editProduct(productId, fields, parts)
        } else {
            viewModel.addProduct(fields, parts)
        }
    }

    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), value)
    }

    /**
     * The current time of day as hours, minutes, seconds and milliseconds, formatted with English
     * digits.
     */
    fun curTime(): String = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(Date())
}
