/*
 * Dismisses the first-bid dialog it was constructed with whenever its view is clicked.
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.app.Dialog
import android.view.View

class FirstBidCancelListener(private val firstBidDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        firstBidDialog.dismiss()
    }
}
