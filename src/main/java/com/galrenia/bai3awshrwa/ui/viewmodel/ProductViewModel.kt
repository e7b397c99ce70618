/*
 * Holds the ad calls of the API: category listings with paging, one product, search, and adding,
 * editing and removing ads. Each call is launched in viewModelScope and posts the response body to
 * its own LiveData. Country, language and the user token are read once from shared preferences at
 * construction, so a token saved later reaches only a new model. Only the listing keeps state
 * between calls: page, which all() resets or advances.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.allProduct.AdsPage
import com.galrenia.bai3awshrwa.model.allProduct.ProductsWithBanners
import com.galrenia.bai3awshrwa.model.general.Ad
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.model.product.Product
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProductViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ApiRepository()
    private val country: Int = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!
    /**
     * Read once, so a token saved or removed after construction does not change this model's
     * requests.
     */
    private val token: String = Commons.getSharedPreferences(application.applicationContext).getString("userToken", "")!!
    /**
     * Page of the last listing request; starts at 1 and only all() changes it.
     */
    private var page = 1

    /**
     * Private and exposed read-only through getDataCategoryProducts, unlike the other results.
     */
    private val dataCategoryProducts = MutableLiveData<FullGeneral<ProductsWithBanners>>()
    val dataProduct = MutableLiveData<FullGeneral<Product>>()
    val dataDeleteProduct = MutableLiveData<General>()
    val dataAddProduct = MutableLiveData<FullGeneral<Ad>>()
    val dataEditProduct = MutableLiveData<General>()
    val dataSearch = MutableLiveData<FullGeneral<AdsPage>>()

    fun getDataCategoryProducts(): LiveData<FullGeneral<ProductsWithBanners>> = dataCategoryProducts

    /**
     * more 0 starts the query again at page 1; more 1 asks for the page after the last one.
     */
    fun all(catId: Int, cityId: Int, regionId: Int, more: Int) {
        // Example: calls with more 0, 1, 1 ask for pages 1, 2 and 3; another call with more 0 asks
        // for page 1 again.
        page = if (more == 0) 1 else page + 1
        // The request uses the page fixed by this call, whatever later calls do to page.
        val requested = page
        viewModelScope.launch {
            dataCategoryProducts.postValue(repository.getProducts(country, lang, catId, cityId, regionId, requested).body())
        }
    }

    fun product(id: Int) {
        viewModelScope.launch { dataProduct.postValue(repository.getProduct(country, lang, token, id).body()) }
    }

    fun removeProduct(id: Int) {
        viewModelScope.launch { dataDeleteProduct.postValue(repository.removeProduct(country, lang, token, id).body()) }
    }

    fun addProduct(fields: Map<String, RequestBody>, images: List<MultipartBody.Part>) {
        // fields and images are handed to the repository as they are, together with the stored
        // token.
        viewModelScope.launch { dataAddProduct.postValue(repository.addProduct(country, lang, token, fields, images).body()) }
    }

    fun editProduct(id: Int, fields: Map<String, RequestBody>, images: List<MultipartBody.Part>) {
        viewModelScope.launch { dataEditProduct.postValue(repository.editProduct(country, lang, token, id, fields, images).body()) }
    }

    fun search(catId: Int, query: String) {
        viewModelScope.launch { dataSearch.postValue(repository.search(country, lang, catId, query).body()) }
    }
}
