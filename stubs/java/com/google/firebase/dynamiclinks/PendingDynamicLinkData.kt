// Stand-in for Firebase Dynamic Links (not served by any registry): the deep link an incoming intent carries.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
