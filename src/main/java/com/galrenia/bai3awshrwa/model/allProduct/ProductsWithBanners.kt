/*
 * One page of the getProducts listing: paged ads, featured ads and banners.
 */
package com.galrenia.bai3awshrwa.model.allProduct

import com.galrenia.bai3awshrwa.model.general.Ad

data class ProductsWithBanners(val ads: AdsPage, val feature_ads: List<Ad>, val banners: List<Banner>)

data class AdsPage(val pages: Int, val count_total: Int, val data: List<Ad>)

data class Banner(val id: Int, val image: String, val url: String)
