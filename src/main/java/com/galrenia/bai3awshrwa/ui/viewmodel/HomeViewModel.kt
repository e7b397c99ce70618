/*
 * Fetches home data when the ViewModel is created, using the saved country, language and token,
 * and posts the response body to dataHome for observers.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.home.Home
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: ApiRepository = ApiRepository()
    val dataHome = MutableLiveData<FullGeneral<Home>>()
    /**
     * Preferences are read once here, so later changes apply only to a new ViewModel; the defaults
     * are 0, "ar" and "".
     */
    private val country = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!
    private val token: String = Commons.getSharedPreferences(application.applicationContext).getString("userToken", "")!!

    internal suspend fun getHome() {
        // postValue queues the update, so observers receive it on the main thread.
        dataHome.postValue(repository.getHome(country, lang, token).body())


    }

    private fun getData() {
        viewModelScope.launch {
            getHome()
        }
    }

    /**
     * Runs after the property initializers above, so country, lang and token are set before the
     * fetch starts.
     */
    init {
        getData()
    }
}
