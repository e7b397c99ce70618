/*
 * Waits 1.5 seconds after its view appears, then starts InterActivity and finishes the hosting
 * activity. The delayed task runs on the main looper, and onDestroyView removes it, so leaving
 * before the delay ends starts nothing.
 */
package com.galrenia.bai3awshrwa.ui.fragment.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.ui.activity.InterActivity

/**
 * Shows the app's name for a moment, then opens InterActivity in place of StartActivity.
 */
class SplashFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler.postDelayed({
            startActivity(Intent(requireContext(), InterActivity::class.java))
            requireActivity().finish()
        }, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
