/*
 * Flips the boolean at the tapped position in a shared list. The list needs an entry for every
 * row, or the index throws.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.view.View
import android.widget.AdapterView

class EditProductOptionToggleListener(private val selectedItems: ArrayList<Boolean>) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (!selectedItems[position]) {
            selectedItems[position] = true
        } else {
            selectedItems[position] = false
        }
    }
}
