/*
 * An id and a title, used for cities and for their regions alike.
 */
package com.galrenia.bai3awshrwa.model.cities

data class City(val id: Int, val title: String)
