package com.galrenia.bai3awshrwa.repository

import com.galrenia.bai3awshrwa.model.tamez.PaymentStatusData
import com.galrenia.bai3awshrwa.model.tamez.PostPackageID
import com.galrenia.bai3awshrwa.model.tamez.PostProductPackage
import com.galrenia.bai3awshrwa.model.tamez.StatusData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one way to the marketplace API. Its address is the "marketplace.api" setting, by default
 * https://marketplace.example/api/.
 */
class ApiRepository {
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("marketplace.api", "https://marketplace.example/api/")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    suspend fun login(lang: String, phone: String, password: String) = api.login(lang, phone, password)

    suspend fun getProfile(lang: String, token: String, sellerId: Int?) = api.profile(lang, token, sellerId)

    suspend fun getCategories(country: Int, lang: String) = api.categories(country, lang)

    suspend fun getSubCategories(country: Int, lang: String, id: Int) = api.subCategories(country, lang, id)

    suspend fun getCities(country: Int, lang: String) = api.cities(country, lang)

    suspend fun getRegions(country: Int, lang: String, cityId: Int) = api.regions(country, lang, cityId)

    suspend fun getHome(country: Int, lang: String, token: String) = api.home(country, lang, token)

    suspend fun getProducts(country: Int, lang: String, catId: Int, cityId: Int, regionId: Int, page: Int) =
        api.ads(country, lang, catId, cityId, regionId, page)

    suspend fun search(country: Int, lang: String, catId: Int, query: String) = api.search(country, lang, catId, query)

    suspend fun getProduct(country: Int, lang: String, token: String, id: Int) = api.ad(country, lang, token, id)

    suspend fun addProduct(country: Int, lang: String, token: String, fields: Map<String, RequestBody>, images: List<MultipartBody.Part>) =
        api.addAd(country, lang, token, fields, images)

    suspend fun editProduct(country: Int, lang: String, token: String, id: Int, fields: Map<String, RequestBody>, images: List<MultipartBody.Part>) =
        api.editAd(country, lang, token, id, fields, images)

    suspend fun removeProduct(country: Int, lang: String, token: String, id: Int) = api.deleteAd(country, lang, token, id)

    suspend fun getBids(country: Int, lang: String, token: String, page: Int) = api.bids(country, lang, token, page)

    suspend fun getNotifications(country: Int, lang: String, token: String) = api.notifications(country, lang, token)

    suspend fun getBidsPackages(country: Int, lang: String, token: String) = api.bidsPackages(country, lang, token)

    suspend fun startBid(country: Int, lang: String, token: String, data: Map<String, RequestBody>) =
        api.startBid(country, lang, token, data)

    suspend fun closeBid(country: Int, lang: String, token: String, productID: String) = api.closeBid(country, lang, token, productID)

    suspend fun sendBid(country: Int, lang: String, token: String, productID: String, bidPrice: String) =
        api.sendBid(country, lang, token, productID, bidPrice)

    suspend fun getSubscribe(token: String, lang: String) = api.packages(lang, token, "subscribe")

    suspend fun getTameezproduct(token: String, lang: String) = api.packages(lang, token, "product")

    suspend fun getTameezStore(token: String, lang: String) = api.packages(lang, token, "store")

    suspend fun upgradeAccount(postPackageID: PostPackageID, token: String, lang: String) = api.upgradeAccount(lang, token, postPackageID)

    suspend fun upgradeToSpecialAccount(packageID: Long, token: String, lang: String) =
        api.upgradeToSpecialAccount(lang, token, PostPackageID(packageID))

    suspend fun upgradeToSpecialProduct(postProductPackage: PostProductPackage, token: String, lang: String) =
        api.upgradeToSpecialProduct(lang, token, postProductPackage)

    suspend fun changeOrderStatus(token: String, lang: String, statusData: StatusData) = api.changeOrderStatus(lang, token, statusData)

    suspend fun changePaymentStatus(token: String, lang: String, statusData: PaymentStatusData) = api.changePaymentStatus(lang, token, statusData)
}
