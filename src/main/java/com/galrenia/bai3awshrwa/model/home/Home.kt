/*
 * The home screen's data: featured ads and ordinary ads, both as Ad.
 */
package com.galrenia.bai3awshrwa.model.home

import com.galrenia.bai3awshrwa.model.general.Ad

data class Home(val feature_ads: List<Ad>, val ads: List<Ad>)
