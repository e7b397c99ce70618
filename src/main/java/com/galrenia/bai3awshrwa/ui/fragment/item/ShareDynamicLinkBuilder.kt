/*
 * Fills a Firebase DynamicLink builder for sharing the fragment's product. The deep link carries
 * the product id as adId, and the social tags use the product's title and note.
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

class ShareDynamicLinkBuilder(
    private val fragment: ProductFragment,
    private val dynamicLinkHost: String,
    private val dynamicLinkPath: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        // The id is inserted without encoding, so with path item and id 42 the link is the host
        // followed by /item?adId=42.
        builder.setLink(Uri.parse("$dynamicLinkHost/$dynamicLinkPath?adId=${fragment.productId}"))
        builder.domainUriPrefix = dynamicLinkHost
        builder.androidParameters("com.galrenia.bai3awshrwa") {        }
        builder.iosParameters("com.Galrenia.Bai3aWshrwa") {
            setAppStoreId("YOUR_APP_STORE_ID")
        }
        builder.socialMetaTagParameters {
            title = fragment.product.title
            description = fragment.product.note
        }
    }
}
