/*
 * Drives a bid screen: it reads country, language and user token from shared preferences once,
 * then forwards each public call to ApiRepository in a coroutine on viewModelScope. Each request
 * posts its response body to its own LiveData for observers, and a null body is posted as it is.
 * The bid list loads on construction, and later getData calls move on to the next page.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.bids.BidPagination
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.model.tamez.PackageResponse
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BidsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ApiRepository()

    /**
     * These preference values are read only when the view model is built, so later changes to
     * country, language or token are not seen until a new instance exists.
     */
    private val country: Int = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!
    private val token: String = Commons.getSharedPreferences(application.applicationContext).getString("userToken", "")!!
    /**
     * Starts at 1 and is public, so a caller can set it back before calling getData.
     */
    var page: Int = 1

    val dataBids = MutableLiveData<FullGeneral<BidPagination>>()
    val dataBidPackages = MutableLiveData<FullGeneral<PackageResponse>>()
    val dataPaymentData = MutableLiveData<FullGeneral<UpgradeData>>()
    val dataCloseBid = MutableLiveData<General>()
    val dataSendBid = MutableLiveData<General>()

    init {
        getData()
    }

    private suspend fun getBids() {
        val res = repository.getBids(country, lang, token, page)
        // postValue hands the result to the main thread later, so dataBids.value stays null until
        // that happens.
        dataBids.postValue(res.body())
    }

    private suspend fun getBidsPackagesData() {
        val res = repository.getBidsPackages(country, lang, token)
        dataBidPackages.postValue(res.body())
    }

    private suspend fun startBid(data: Map<String, RequestBody>) {
        val res = repository.startBid(country, lang, token, data)
        dataPaymentData.postValue(res.body())
    }

    private suspend fun closeBid(productID: String) {
        val res = repository.closeBid(country, lang, token, productID)
        dataCloseBid.postValue(res.body())
    }

    private suspend fun sendBid(productID: String, bidPrice: String) {
        val res = repository.sendBid(country, lang, token, productID, bidPrice)
        dataSendBid.postValue(res.body())
    }

    /**
     * Page 1 is loaded from init; once its result has reached dataBids.value, each call asks for
     * 2, then 3. If the body was null, or the result has not been delivered yet, the page stays
     * the same.
     */
    fun getData() {
        // Once a page has been loaded, request the next one
        if (dataBids.value != null) {
            page += 1
        }
        viewModelScope.launch {
            getBids()
        }
    }

    fun getBidsPackages() {
        viewModelScope.launch {
            getBidsPackagesData()
        }
    }

    /**
     * The Int id is turned into a String, which selects the private suspend overload.
     */
    fun closeBid(productID: Int) {
        viewModelScope.launch {
            closeBid(productID.toString())
        }
    }

    fun startBid(id: Int, packageID: Int, minimumValue: Int, minimumBid: Int) {
        viewModelScope.launch {
            // Each field goes out as a separate text/plain part, keyed by the name the request
            // expects.
            val hashMap = HashMap<String, RequestBody>()
            hashMap["id"] = toRequestBody(id.toString())
            hashMap["package_id"] = toRequestBody(packageID.toString())
            hashMap["minimum_value"] = toRequestBody(minimumValue.toString())
            hashMap["minimum_bid"] = toRequestBody(minimumBid.toString())
            startBid(hashMap)
        }
    }

    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), value)
    }

    fun sendBid(productID: Int, bidPrice: String) {
        viewModelScope.launch {
            // The price goes to the repository unchanged, as the caller's String.
            sendBid(productID.toString(), bidPrice)
        }
    }
}
