/*
 * Shows categories from CategoryViewModel in a three-column grid and, on a tap, stores the choice
 * and swaps in CategoryBayFilterFragment. The grid is filled only from the observer: each
 * successful dataCategories value builds a new CategoryAdapter over its list, while a failed one
 * calls showError. onViewCreated registers the observer first and then asks for the data with
 * categories().
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.CategoryAdapter
import com.galrenia.bai3awshrwa.ui.fragment.group.CategoryBayFilterFragment
import com.galrenia.bai3awshrwa.ui.viewmodel.CategoryViewModel
import com.galrenia.bai3awshrwa.util.Commons

/**
 * The main categories; a tap opens the category's products.
 */
class CategoriesFragment : Fragment(), CategoryAdapter.CategoryClick {
    private val viewModel by lazy { ViewModelProvider(this)[CategoryViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rcList)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        viewModel.dataCategories.observe(viewLifecycleOwner, Observer {
            if (it.status && it.code == 200) {
                // A fresh adapter replaces the old one on each success, so the grid shows exactly
                // the latest list rather than adding to it.
                list.adapter = CategoryAdapter(this, it.data)
            } else {
                showError(this)
            }
        })
        viewModel.categories()
    }

    override fun onClick(id: Int, subNo: Int, catName: String) {
        // The id, sub-level count and name are written through one editor and applied together.
        // CategoryBayFilterFragment is then created with no arguments.
        Commons.getSharedEditor(requireContext()).putInt("catId", id).putInt("subNo", subNo)
            .putString("catName", catName).apply()
        // addToBackStack lets the back button return to this grid.
        requireActivity().supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.interContainer, CategoryBayFilterFragment())
            .commit()
    }
}
