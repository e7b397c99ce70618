/*
 * A bidder on an auction, and a page of BidAd entries from the bids and notifications calls.
 */
package com.galrenia.bai3awshrwa.model.bids

import com.galrenia.bai3awshrwa.model.notification.BidAd

data class Bidder(val userPhone: String, val userImage: String, val price: String)

data class BidPagination(val pages: Int, val data: List<BidAd>)
