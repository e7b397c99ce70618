/*
 * Declares the marketplace endpoints for Retrofit, which builds the implementation. Each suspend
 * function returns the whole HTTP Response, and Gson reads its body into General or
 * FullGeneral<T>. The country header goes only on the category, city, home, ad, bid and
 * notification calls. Login, profile, package, upgrade and order calls send lang and, where they
 * act for a user, the Authorization token. Form calls send fields, multipart calls send a part map
 * with image parts, and @Body calls send a JSON object written by Gson.
 */
package com.galrenia.bai3awshrwa.repository

import com.galrenia.bai3awshrwa.model.allProduct.AdsPage
import com.galrenia.bai3awshrwa.model.allProduct.ProductsWithBanners
import com.galrenia.bai3awshrwa.model.auth.Login
import com.galrenia.bai3awshrwa.model.bids.BidPagination
import com.galrenia.bai3awshrwa.model.categories.Category
import com.galrenia.bai3awshrwa.model.cities.City
import com.galrenia.bai3awshrwa.model.general.Ad
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.model.home.Home
import com.galrenia.bai3awshrwa.model.product.Product
import com.galrenia.bai3awshrwa.model.profile.Profile
import com.galrenia.bai3awshrwa.model.tamez.PackageResponse
import com.galrenia.bai3awshrwa.model.tamez.PaymentStatusData
import com.galrenia.bai3awshrwa.model.tamez.PostPackageID
import com.galrenia.bai3awshrwa.model.tamez.PostProductPackage
import com.galrenia.bai3awshrwa.model.tamez.StatusData
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The marketplace API. Every call names the country and language; calls that act for a user
 * also send the user's token.
 */
interface ApiService {
    /**
     * The token returned in data is what LoginFragment stores as userToken.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Header("lang") lang: String, @Field("phone") phone: String, @Field("password") password: String): Response<FullGeneral<Login>>

    @GET("profile")
    suspend fun getProfile(@Header("lang") lang: String, @Header("Authorization") token: String, @Query("id") sellerId: Int?): Response<FullGeneral<Profile>>

    /**
     * Categories with their nested children and per-category filters.
     */
    @GET("categories")
    suspend fun getCategories(@Header("country") country: Int, @Header("lang") lang: String): Response<FullGeneral<List<Category>>>

    /**
     * The id fills the path, so 12 requests categories/12.
     */
    @GET("categories/{id}")
    suspend fun getSubCategories(@Header("country") country: Int, @Header("lang") lang: String, @Path("id") id: Int): Response<FullGeneral<List<Category>>>

    @GET("cities")
    suspend fun getCities(@Header("country") country: Int, @Header("lang") lang: String): Response<FullGeneral<ArrayList<City>>>

    /**
     * Regions come back as City too, each with an id and a title.
     */
    @GET("cities/{id}/regions")
    suspend fun getRegions(@Header("country") country: Int, @Header("lang") lang: String, @Path("id") cityId: Int): Response<FullGeneral<ArrayList<City>>>

    @GET("home")
    suspend fun getHome(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String): Response<FullGeneral<Home>>

    /**
     * One page of ads narrowed by category, city and region, plus featured ads and banners.
     */
    @GET("ads")
    suspend fun getProducts(@Header("country") country: Int, @Header("lang") lang: String, @Query("category") catId: Int, @Query("city") cityId: Int, @Query("region") regionId: Int, @Query("page") page: Int): Response<FullGeneral<ProductsWithBanners>>

    /**
     * Free-text q within one category; the result is an AdsPage.
     */
    @GET("ads/search")
    suspend fun search(@Header("country") country: Int, @Header("lang") lang: String, @Query("category") catId: Int, @Query("q") query: String): Response<FullGeneral<AdsPage>>

    @GET("ads/{id}")
    suspend fun getProduct(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Path("id") id: Int): Response<FullGeneral<Product>>

    @Multipart
    @POST("ads")
    suspend fun addProduct(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>, @Part images: List<MultipartBody.Part>): Response<FullGeneral<Ad>>

    /**
     * Edits with POST to ads/{id}, using the same parts as adding, and answers with the bare
     * envelope.
     */
    @Multipart
    @POST("ads/{id}")
    suspend fun editProduct(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Path("id") id: Int, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>, @Part images: List<MultipartBody.Part>): Response<General>

    /**
     * DELETE with no body; only the envelope comes back.
     */
    @DELETE("ads/{id}")
    suspend fun removeProduct(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Path("id") id: Int): Response<General>

    /**
     * Paged by page; each entry is a BidAd.
     */
    @GET("bids")
    suspend fun getBids(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Query("page") page: Int): Response<FullGeneral<BidPagination>>

    /**
     * Same BidPagination shape as the bids call, but with no page parameter.
     */
    @GET("notifications")
    suspend fun getNotifications(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String): Response<FullGeneral<BidPagination>>

    @GET("bids/packages")
    suspend fun getBidsPackages(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String): Response<FullGeneral<PackageResponse>>

    /**
     * The auction settings go as multipart fields; the answer carries UpgradeData.
     */
    @Multipart
    @POST("bids/start")
    suspend fun startBid(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @PartMap data: Map<String, @JvmSuppressWildcards RequestBody>): Response<FullGeneral<UpgradeData>>

    /**
     * The ad id goes into the path as a String; no body is sent.
     */
    @POST("bids/{id}/close")
    suspend fun closeBid(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Path("id") productID: String): Response<General>

    /**
     * The bid price goes as a form field, as text.
     */
    @FormUrlEncoded
    @POST("bids/{id}")
    suspend fun sendBid(@Header("country") country: Int, @Header("lang") lang: String, @Header("Authorization") token: String, @Path("id") productID: String, @Field("price") bidPrice: String): Response<General>

    /**
     * The three package lists share PackageResponse and send only the token and lang.
     */
    @GET("packages/subscribe")
    suspend fun getSubscribe(@Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<PackageResponse>>

    @GET("packages/product")
    suspend fun getTameezProduct(@Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<PackageResponse>>

    @GET("packages/store")
    suspend fun getTameezStore(@Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<PackageResponse>>

    /**
     * Gson writes PostPackageID to JSON as the body.
     */
    @POST("upgrade/subscribe")
    suspend fun upgradeAccount(@Body postPackageID: PostPackageID, @Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<UpgradeData>>

    /**
     * Here the package id is a form field holding a Long, not a JSON body.
     */
    @FormUrlEncoded
    @POST("upgrade/store")
    suspend fun upgradeToSpecialAccount(@Field("package_id") postPackageID: Long, @Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<UpgradeData>>

    /**
     * PostProductPackage goes as a JSON body.
     */
    @POST("upgrade/product")
    suspend fun upgradeToSpecialProduct(@Body postProductPackage: PostProductPackage, @Header("Authorization") token: String, @Header("lang") lang: String): Response<FullGeneral<UpgradeData>>

    /**
     * Order status and payment status each post a JSON body and get the envelope back.
     */
    @POST("orders/status")
    suspend fun changeOrderStatus(@Header("Authorization") token: String, @Header("lang") lang: String, @Body statusData: StatusData): Response<General>

    @POST("orders/payment")
    suspend fun changePaymentStatus(@Header("Authorization") token: String, @Header("lang") lang: String, @Body statusData: PaymentStatusData): Response<General>
}
