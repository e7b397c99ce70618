/*
 * Closes the confirmation dialog it was given when its view is clicked, and does nothing else.
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.app.Dialog
import android.view.View

class ClearAllBidsCancelListener(private val confirmationDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        confirmationDialog.dismiss()
    }
}
