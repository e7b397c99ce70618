/*
 * Handles the result of submitting a new ad. On success it tells the user, stores two values in
 * shared preferences and swaps the home screen into the container. Otherwise it restores the send
 * button and shows the fragment's alert dialog. It reads and writes the fragment's binding, title,
 * details and dialog, and requireContext and requireActivity throw if the fragment is detached
 * when a result arrives.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Observer

import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.general.Ad
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.util.Commons

class AddProductObserver(private val fragment: AddFragment) : Observer<FullGeneral<Ad>> {
    override fun onChanged(it: FullGeneral<Ad>?) {
        if (it != null) {
            Log.v("ImageTiming2", fragment.curTime())
            // Success needs both the status flag and code 200, so a true status with any other
            // code still takes the error path.
            if (it.status && it.code == 200) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.send_result2),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.mBinding.btnSend.revertAnimation()
                val context = fragment.requireContext()
                // The two values are written through two separate getSharedEditor calls, each
                // applied on its own; the stored productId is the id of the ad the server
                // returned.
                Commons.getSharedEditor(context).putInt("open", 10).apply()
                Commons.getSharedEditor(context).putInt("productId", it.data.id).apply()
                fragment.requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.interContainer, HomeFragment())
                    .commit()
            } else {
                // The block passed in relabels the button for a retry after it reverts.
                fragment.mBinding.btnSend.revertAnimation {
                    fragment.mBinding.btnSend.text = fragment.getString(R.string.try_again)
                }
                Log.e("hdhd", "send: " + it.code)
                // The title and details are set before show so the dialog opens with the error
                // text.
                fragment.title.text = fragment.getString(R.string.attention)
                fragment.details.text = fragment.getString(R.string.somthing_wrong)
                fragment.dialog.show()
            }
        }
    }
}
