/*
 * Reacts to the result of a product edit sent from AddFragment, working directly on that
 * fragment's binding, dialog and text views. On success it stops the send button's animation,
 * shows a toast and moves to a new InterActivity. On failure it resets the button with retry text,
 * logs the code and shows the fragment's error dialog.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Observer

import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.general.General
import com.galrenia.bai3awshrwa.ui.activity.InterActivity

class EditProductObserver(private val fragment: AddFragment) : Observer<General?> {
    override fun onChanged(it: General?) {
        if (it != null) {
            // Only status true with code 200 counts as success; null updates do nothing.
            if (it.status && it.code == 200) {
                fragment.mBinding.btnSend.revertAnimation()
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.send_result3),
                    Toast.LENGTH_SHORT
                ).show()
                // After success InterActivity is started and the host activity finished, so back
                // does not return to this form.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        InterActivity::class.java
                    )
                )
                fragment.requireActivity().finish()
            } else {
                fragment.mBinding.btnSend.revertAnimation {
                    fragment.mBinding.btnSend.text = fragment.getString(R.string.try_again)
                }
                Log.e("hdhd", "send: " + it.code)
                // title and details are set before dialog.show(), so the dialog opens with this
                // message. AddProductObserver fills the same dialog the same way.
                fragment.title.text = fragment.getString(R.string.attention)
                fragment.details.text = fragment.getString(R.string.somthing_wrong)
                fragment.dialog.show()
            }
        }
    }
}
