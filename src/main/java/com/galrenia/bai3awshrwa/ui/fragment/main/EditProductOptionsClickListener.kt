/*
 * Shows the dialog it was given whenever the attached view is clicked.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.app.Dialog
import android.view.View

class EditProductOptionsClickListener(private val selectDialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        selectDialog.show()
    }
}
