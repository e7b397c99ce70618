package com.galrenia.bai3awshrwa.ui.fragment.main

import android.app.Dialog
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrenia.bai3awshrwa.databinding.FragmentAddBinding
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.categories.Filter

class AddFragment : Fragment() {
    var categories = ArrayList<Category>()
    var subcategories = ArrayList<Category>()
    var selectedCategoryString = ""
    var selectedCategory: Category? = null
    var finalCatID = 0
    var subcatId = 0
    lateinit var categoryDialog: Dialog
    lateinit var mBinding: FragmentAddBinding
    lateinit var title: TextView
    lateinit var details: TextView
    lateinit var dialog: Dialog

    fun fillSubcategoriesList(id: Int, listview: ListView) {}
    fun addCategoryFields(filters: ArrayList<Filter>) {}
    fun send() {}
    fun curTime(): String = ""
}
