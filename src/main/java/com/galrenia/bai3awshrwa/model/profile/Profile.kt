/*
 * A user's profile as getProfile returns it: the details, three counts and the user's ads.
 */
package com.galrenia.bai3awshrwa.model.profile

import com.galrenia.bai3awshrwa.model.general.Ad

data class Profile(
    val name: String,
    val image: String,
    val about: String,
    val ads_count: Int,
    val views_count: Int,
    val favourites_count: Int,
    val ads: List<Ad>
)
