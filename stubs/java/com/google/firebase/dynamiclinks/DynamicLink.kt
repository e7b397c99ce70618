// Stand-in for Firebase Dynamic Links (not served by any registry): builds the long link locally; with no shortening service, the "short" link is the long one.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink(val uri: Uri) {

    class Builder {
        private var link: Uri? = null
        var domainUriPrefix: String? = null
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null
        private var social: SocialMetaTagParameters? = null

        fun setLink(uri: Uri) = apply { link = uri }
        fun setAndroidParameters(p: AndroidParameters) = apply { android = p }
        fun setIosParameters(p: IosParameters) = apply { ios = p }
        fun setSocialMetaTagParameters(p: SocialMetaTagParameters) = apply { social = p }

        fun buildDynamicLink(): DynamicLink {
            val deepLink = link ?: throw IllegalStateException("Link must be set")
            val prefix = domainUriPrefix ?: throw IllegalStateException("Domain URI prefix must be set")
            // Only these five values reach the query; the library's parameter builders also take
            // minimum versions, fallback links and a social image, which this stub has no setters
            // for.
            val params = listOf(
                "apn" to android?.packageName,
                "ibi" to ios?.bundleId,
                "isi" to ios?.appStoreId,
                "st" to social?.title,
                "sd" to social?.description,
            )
            val query = params.mapNotNull { (k, v) -> v?.let { "&$k=${Uri.encode(it)}" } }.joinToString("")
            return DynamicLink(Uri.parse("${prefix.trimEnd('/')}/?link=${Uri.encode(deepLink.toString())}$query"))
        }

        /**
         * The task is already complete here, whereas the library's completes after a network call.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            val long = buildDynamicLink().uri
            Tasks.forResult(object : ShortDynamicLink { override val shortLink: Uri? = long })
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    class AndroidParameters private constructor(val packageName: String) {
        class Builder(private val packageName: String) {
            fun build() = AndroidParameters(packageName)
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null
            fun setAppStoreId(id: String) = apply { appStoreId = id }
            fun build() = IosParameters(bundleId, appStoreId)
        }
    }

    class SocialMetaTagParameters private constructor(val title: String?, val description: String?) {
        class Builder {
            var title: String? = null
            var description: String? = null
            fun build() = SocialMetaTagParameters(title, description)
        }
    }
}
