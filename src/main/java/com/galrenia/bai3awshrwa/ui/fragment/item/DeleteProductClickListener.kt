/*
 * Opens a delete confirmation dialog for the fragment's product. Confirming asks the view model to
 * remove it and then watches the delete result; cancelling only closes the dialog. Only a result
 * whose status is true closes the dialog, starts InterActivity and finishes the current activity.
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.ui.activity.InterActivity

class DeleteProductClickListener(
    private val fragment: ProductFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(R.layout.dialog_delete_confirmation)
        dialog.findViewById<Button>(R.id.btnDelete).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.viewModel.removeProduct(fragment.productId)
                // Earlier observers are cleared first so that repeated taps on Delete leave one
                // observer, not a stack of callbacks that would each start InterActivity.
                fragment.viewModel.dataDeleteProduct.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.dataDeleteProduct.observe(fragment.viewLifecycleOwner,
                    object : Observer<General> {
                        override fun onChanged(t: General?) {
                            // A null result or a false status leaves the dialog open and does
                            // nothing.
                            if (t != null && t.status) {
                                dialog.dismiss()
                                fragment.startActivity(
                                    Intent(
                                        fragment.requireContext(),
                                        InterActivity::class.java
                                    )
                                )
                                // Finishing the host activity after starting InterActivity removes
                                // the deleted product's screen.
                                fragment.activity?.finish()
                            }
                        }
                    })
            }
        })
        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
