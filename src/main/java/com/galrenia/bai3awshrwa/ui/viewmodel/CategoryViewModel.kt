/*
 * Loads the top categories and one level of subcategories through ApiRepository, each call posting
 * the response body to its own LiveData. Country and language are read from shared preferences
 * once, when the model is made, so later changes reach only a new model.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch

class CategoryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ApiRepository()
    private val country: Int = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!

    val dataCategories = MutableLiveData<FullGeneral<List<Category>>>()
    /**
     * Null data in an answer means the category has no children; observers reset this to null.
     */
    val dataSubcategory = MutableLiveData<FullGeneral<List<Category>>>()

    fun categories() {
        // postValue hands the value to the main thread; if two answers land before it runs,
        // observers see only the last.
        viewModelScope.launch { dataCategories.postValue(repository.getCategories(country, lang).body()) }
    }

    fun subCategory(id: Int) {
        // Each call overwrites dataSubcategory, so it holds only the level asked for last.
        viewModelScope.launch { dataSubcategory.postValue(repository.getSubCategories(country, lang, id).body()) }
    }
}
