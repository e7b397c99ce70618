package com.galrenia.bai3awshrwa.model.categories

import com.google.gson.annotations.SerializedName

/**
 * subCategory counts the children; 0 marks a leaf, which carries the filters an ad fills in.
 */
data class Category(
    val active: Int,
    val sort: Int,
    val filters: ArrayList<Filter>,
    val id: Int,
    val image: String,
    @SerializedName("sub_category")
    val subCategory: Int,
    val title: String,
    val children: ArrayList<Category>
)

/**
 * A field of an ad; with options it is filled by choosing among them.
 */
data class Filter(val id: Int, val title: String, val options: List<String>)
