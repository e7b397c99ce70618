/*
 * Login screen. The button checks that both inputs are filled and then asks ProfileViewModel to
 * log in. The observer on its dataLogin result either stores the token and moves to InterActivity
 * or shows the server's message.
 */
package com.galrenia.bai3awshrwa.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.viewmodel.ProfileViewModel
import com.galrenia.bai3awshrwa.util.Commons

/**
 * Phone and password; a right login keeps the token and opens InterActivity.
 */
class LoginFragment : Fragment() {
    private val viewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = view.findViewById<EditText>(R.id.edPhone)
        val password = view.findViewById<EditText>(R.id.edPassword)
        view.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Checked in order, so one tap flags at most one field; the password is checked only
            // once the phone is filled.
            when {
                phone.text.isBlank() -> phone.error = getString(R.string.required)
                password.text.isBlank() -> password.error = getString(R.string.required)
                else -> viewModel.login(Commons.replaceArabicDigits(phone.text.toString()), password.text.toString())
            }
        }
        viewModel.dataLogin.observe(viewLifecycleOwner, Observer {
            if (it.status && it.code == 200) {
                // The token is saved under "userToken" with apply, which writes in the background,
                // before InterActivity starts.
                Commons.getSharedEditor(requireContext()).putString("userToken", it.data.token).apply()
                startActivity(Intent(requireContext(), InterActivity::class.java))
                // Finishing the host activity keeps back from returning to this screen.
                requireActivity().finish()
            } else {
                // Any other status or code shows the message from the answer.
                Snackbar.make(view, it.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
