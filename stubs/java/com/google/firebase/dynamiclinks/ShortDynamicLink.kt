// Stand-in for Firebase Dynamic Links (not served by any registry): the result of building a short link.
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?
}
