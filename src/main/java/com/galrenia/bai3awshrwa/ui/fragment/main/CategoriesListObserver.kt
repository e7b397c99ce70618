/*
 * Fills a list view with categories from a server response and handles moving down through the
 * category tree. Each category is appended to the fragment's categories list and its title becomes
 * an adapter row, so a row's position indexes the matching entry. Tapping a row adds its title to
 * the fragment's selected-category string. A category with subcategories loads the next level into
 * the same list view. A leaf category closes the dialog, adds its filter fields and records the
 * choice on the fragment. A failed response shows the alert dialog instead.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.lifecycle.Observer

import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.general.FullGeneral

class CategoriesListObserver(val fragment:AddFragment,val listview:ListView) : Observer<FullGeneral<List<Category>>> {

    override fun onChanged(it: FullGeneral<List<Category>>) {
        if (it.status && it.code == 200) {
            val catArray = ArrayList<String>()
            // The position lookup in the click handler relies on fragment.categories holding
            // exactly this response's entries, in this order.
            for (category in it.data) {
                fragment.categories.add(category)
                catArray.add(category.title)
            }
            listview.adapter = ArrayAdapter(
                fragment.requireContext(),
                R.layout.spinner_item, catArray
            )
            listview.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val category = fragment.categories[position]
                    // Titles accumulate across levels: choosing Cars, which has subcategories, and
                    // then its leaf Sedan leaves "Cars - Sedan" as the button text.
                    fragment.selectedCategoryString += category.title
                    if (category.subCategory > 0) {
                        fragment.selectedCategoryString += " - "
                        // The same list view is refilled in place, so the next tap is handled by
                        // whatever listener the subcategory load installs.
                        fragment.fillSubcategoriesList(category.id,listview)
                    } else {
                        fragment.categoryDialog.dismiss()
                        fragment.addCategoryFields(category.filters)
                        fragment.finalCatID = category.id
                        fragment.selectedCategory = category
                        fragment.mBinding.catButton.text = fragment.selectedCategoryString

                    }
                }
        } else {
            fragment.title.text = fragment.getString(R.string.attention)
            fragment.details.text = fragment.getString(R.string.somthing_wrong)
            fragment.dialog.show()
        }
    }

}
