/*
 * Validates the ad form once the send button's loading animation starts. It either flags the first
 * failing field or hands off to the fragment's send. The description needs at least 30 characters
 * and is checked before the address, which needs at least 5, so each click shows at most one
 * error.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.view.View

import com.galrenia.bai3awshrwa.R

class SendButtonClickListener(private val fragment: AddFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.mBinding.btnSend.startAnimation {
            // Length counts the raw text, spaces included. A 29-character description fails here
            // even when the address is valid, and the address is not checked.
            if (fragment.mBinding.edDetails.text.toString().length<30){
                fragment.mBinding.edDetails.error = fragment.getString(R.string.des_min_error)
                fragment.mBinding.btnSend.revertAnimation { fragment.mBinding.btnSend.text = fragment.getString(R.string.try_again) }
            }else if (fragment.mBinding.edAddress.text.toString().length<5){
                fragment.mBinding.edAddress.error = fragment.getString(R.string.title_min_error)
                fragment.mBinding.btnSend.revertAnimation { fragment.mBinding.btnSend.text = fragment.getString(R.string.try_again) }
            }else {
                // Only this branch leaves the button animating; the button is then reverted by the
                // result observer.
                fragment.send()
            }
        }
    }
}
