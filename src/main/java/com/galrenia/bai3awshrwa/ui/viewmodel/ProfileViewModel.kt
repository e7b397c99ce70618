/*
 * Sends login, profile and notification requests through ApiRepository and posts each response
 * body to its own LiveData for screens to observe. Language, country and token are read from
 * shared preferences once, when the model is created.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrenia.bai3awshrwa.model.auth.Login
import com.galrenia.bai3awshrwa.model.bids.BidPagination
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.profile.Profile
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons
import kotlinx.coroutines.launch

/**
 * The signed-in user's side of the API: login, profiles and notifications.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ApiRepository()
    private val country: Int = Commons.getSharedPreferences(application.applicationContext).getInt("country", 0)
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!
    /**
     * Read once, so a token saved after construction is not seen by this model's profile or
     * notifications calls.
     */
    private val token: String = Commons.getSharedPreferences(application.applicationContext).getString("userToken", "")!!

    val dataLogin = MutableLiveData<FullGeneral<Login>>()
    val dataProfile = MutableLiveData<FullGeneral<Profile>>()
    val dataNotifications = MutableLiveData<FullGeneral<BidPagination>>()

    fun login(phone: String, password: String) {
        // Login sends only the language with the credentials: no country and no token.
        viewModelScope.launch { dataLogin.postValue(repository.login(lang, phone, password).body()) }
    }

    /**
     * A null sellerId asks for the signed-in user's own profile.
     */
    fun profile(sellerId: Int?) {
        // Sends the token but no country, unlike notifications.
        viewModelScope.launch { dataProfile.postValue(repository.getProfile(lang, token, sellerId).body()) }
    }

    fun notifications() {
        viewModelScope.launch { dataNotifications.postValue(repository.getNotifications(country, lang, token).body()) }
    }
}
