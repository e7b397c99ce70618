/*
 * Sends account and product upgrade requests and order and payment status changes through
 * ApiRepository, posting each response body to LiveData. Each public method starts a coroutine in
 * viewModelScope, and that coroutine calls a private suspend helper. The helper passes the stored
 * token and language to the repository. All three upgrade paths post to dataUpgradeAccount, so an
 * observer can't tell which request produced a value.
 */
package com.galrenia.bai3awshrwa.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.model.tamez.PaymentStatusData
import com.galrenia.bai3awshrwa.model.tamez.PostPackageID
import com.galrenia.bai3awshrwa.model.tamez.PostProductPackage
import com.galrenia.bai3awshrwa.model.tamez.StatusData
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.repository.ApiRepository
import com.galrenia.bai3awshrwa.util.Commons

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostUpgradeViewModel(application: Application) : AndroidViewModel(application) {
    val TAG = "PostDialogViewModel"
    /**
     * Read once at construction with "ar" as the default, so a language change made later is not
     * seen by this instance.
     */
    private val lang: String = Commons.getSharedPreferences(application.applicationContext).getString("lang", "ar")!!
    /**
     * Captured once, so a token saved after this ViewModel is created is not used.
     */
    private val token: String = Commons.getSharedPreferences(application.applicationContext).getString("userToken", "")!!
    private val repository: ApiRepository = ApiRepository()
    val dataUpgradeAccount = MutableLiveData<FullGeneral<UpgradeData>>()
    val dataOrderStatus = MutableLiveData<General>()
    val dataPaymentStatus = MutableLiveData<General>()

    private suspend fun upgradeAccount(token: String, postPackageID: PostPackageID) {
        // postValue can be called from any thread and delivers on the main thread; if several
        // posts arrive before delivery, observers see only the last.
        dataUpgradeAccount.postValue(repository.upgradeAccount(postPackageID, token, lang).body())
    }

    /**
     * Returns the Job so a caller can cancel or join it; the work is also cancelled when the
     * ViewModel is cleared.
     */
    fun upgradeAccount(postPackageID: PostPackageID) = viewModelScope.launch {
        upgradeAccount(token, postPackageID)
    }

    private suspend fun upgradeToSpecialAccountData(postPackageID: Long) {
        dataUpgradeAccount.postValue(repository.upgradeToSpecialAccount(postPackageID, token, lang).body())
    }

    fun upgradeToSpecialAccount(postPackageID: Long) = viewModelScope.launch {
        upgradeToSpecialAccountData(postPackageID)
    }

    private suspend fun upgradeToSpecialProduct(token: String, postProductPackage: PostProductPackage) {
        dataUpgradeAccount.postValue(repository.upgradeToSpecialProduct(postProductPackage, token, lang).body())
    }

    private suspend fun changeOrderStatusData(statusData: StatusData) {
        dataOrderStatus.postValue(repository.changeOrderStatus(token, lang, statusData).body())
    }

    private suspend fun changePaymentStatusData(statusData: PaymentStatusData) {
        dataPaymentStatus.postValue(repository.changePaymentStatus(token, lang, statusData).body())
    }

    fun upgradeToSpecialProduct(postProductPackage: PostProductPackage) = viewModelScope.launch {
        upgradeToSpecialProduct(token, postProductPackage)
    }


    /**
     * Unlike the upgrade methods, this returns Unit, so callers get no Job to cancel or await.
     */
    fun changeOrderStatus(orderID: Int, statusCode: Int) {
        viewModelScope.launch {
            changeOrderStatusData(StatusData(orderID, statusCode))
        }
    }


    /**
     * The result goes to dataPaymentStatus, kept apart from dataOrderStatus so the two observers
     * never receive each other's responses.
     */
    fun setPaymentStatus(paymentID:String, paymentStatus:String) {
        viewModelScope.launch {
            changePaymentStatusData(PaymentStatusData(paymentID,paymentStatus))
        }
    }




}
