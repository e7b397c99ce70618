/*
 * Loads the city list as soon as the model is made and the regions of one city on request, posting
 * each response body to its own LiveData. Country and language come from shared preferences once,
 * at construction.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.cities.City
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch

class CitiesViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ApiRepository()
    private val country: Int = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!

    val dataCities = MutableLiveData<FullGeneral<ArrayList<City>>>()
    val dataRegions = MutableLiveData<FullGeneral<ArrayList<City>>>()

    init {
        // Starts when ViewModelProvider first creates the model; observers that attach later still
        // receive the posted value.
        viewModelScope.launch { dataCities.postValue(repository.getCities(country, lang).body()) }
    }

    fun region(cityId: Int) {
        // A later call replaces the earlier answer; with two requests in flight, whichever
        // finishes last is what observers keep.
        viewModelScope.launch { dataRegions.postValue(repository.getRegions(country, lang, cityId).body()) }
    }
}
