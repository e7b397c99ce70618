/*
 * Fills the category dialog's ListView from one subcategory answer and handles taps on its rows,
 * walking down the category tree. A tap on a category with children asks AddFragment for the next
 * level, which arrives here again; a tap on a leaf becomes the fragment's chosen category. It
 * shares state with AddFragment: subcategories holds the Category behind each row, and
 * selectedCategoryString grows with each tapped title. A failed answer shows the fragment's
 * attention dialog instead.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.util.Log
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.lifecycle.Observer

import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.general.FullGeneral

/**
 * Writes straight into AddFragment's fields and views, so it must only be delivered while the
 * fragment's views and dialogs exist.
 */
class SubcategoriesListObserver(val fragment:AddFragment, val listview: ListView) : Observer<FullGeneral<List<Category>>> {
    override fun onChanged(it: FullGeneral<List<Category>>) {
        // A true status and code 200 are both needed; anything else goes to the attention dialog
        // below.
        if (it.status && it.code == 200) {
            val catArray = ArrayList<String>()
            if (it.data!=null) {
                // Clearing before refilling keeps subcategories in step with the new adapter rows,
                // so a clicked position picks the matching Category.
                fragment.subcategories.clear()
                catArray.clear()
                for (category in it.data) {
                    fragment.subcategories.add(category)
                    catArray.add(category.title)
                }
                Log.v("CatListSub", catArray.toString())
                listview.adapter = ArrayAdapter(
                    fragment.requireContext(),
                    R.layout.spinner_item, catArray
                )
                // The listener keeps this call's catArray and reads the Category by row position
                // from fragment.subcategories.
                listview.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        val category = fragment.subcategories[position]
                        Log.v("CatListSub", category.title)
                        // Titles are appended with " - " between levels: tapping "Cars" and then
                        // the leaf "SUV" gives "Cars - SUV", which then becomes catButton's text.
                        fragment.selectedCategoryString += category.title
                        // With deeper levels, both lists are emptied before the next request, and
                        // the dialog stays open.
                        if (category.subCategory > 0) {
                            fragment.selectedCategoryString += " - "
                            catArray.clear()
                            fragment.subcategories.clear()
                            fragment.fillSubcategoriesList(category.id,listview)
                        } else {
                            fragment.mBinding.catButton.text = fragment.selectedCategoryString
                            fragment.selectedCategory = category
                            fragment.categoryDialog.dismiss()
                            // selectedCategory and finalCatID both take the leaf, and its filters
                            // are passed on to addCategoryFields.
                            fragment.finalCatID = category.id
                            fragment.addCategoryFields(category.filters)
                        }
                    }
            }else{
                // A null data list shows no rows and resets subcatId to 0.
                fragment.subcatId = 0
                listview.adapter = null
            }
        } else {
            // title, details and dialog are the fragment's attention dialog, filled here with the
            // generic error text.
            fragment.title.text = fragment.getString(R.string.attention)
            fragment.details.text = fragment.getString(R.string.somthing_wrong)
            fragment.dialog.show()
        }
    }

}
