/*
 * Fetches package data through three repository calls, each launched in viewModelScope and posting
 * its response body to one shared LiveData, so observers see whichever call finished last and
 * cannot tell which request produced it.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.tamez.PackageResponse
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TamezViewModel (application: Application) : AndroidViewModel(application) {
    private val repository: ApiRepository = ApiRepository()
    val dataMyDialogLiveData = MutableLiveData<FullGeneral<PackageResponse>>()

    /**
     * Read once when the ViewModel is built, defaulting to "ar"; later changes to the stored value
     * are not seen by this instance.
     */
    private val lang = Commons.getSharedPreferences(application.applicationContext).getString("lang","ar")!!
    /**
     * Defaults to an empty string when no token is stored, and requests still send it.
     */
    private val token = Commons.getSharedPreferences(application.applicationContext).getString("userToken","")!!

    /**
     * Returns the Job so callers can cancel or join it; it is cancelled when the ViewModel is
     * cleared.
     */
    fun getSubscribe() = viewModelScope.launch {
        getSubscribeData()
    }

    private suspend fun getSubscribeData() {
        // postValue delivers on the main thread, so it can be called from any dispatcher.
        dataMyDialogLiveData.postValue(repository.getSubscribe(token = token , lang = lang).body())
    }

    fun getTameezProduct() = viewModelScope.launch {
        getTameezProductData()
    }

    private suspend fun getTameezProductData() {
        dataMyDialogLiveData.postValue(repository.getTameezProduct(token = token , lang = lang).body())
    }

    fun getTameezStore() = viewModelScope.launch {
        getTameezStoreData()
    }

    private suspend fun getTameezStoreData() {
        dataMyDialogLiveData.postValue(repository.getTameezStore(token = token , lang = lang).body())
    }



}
