package com.galrenia.bai3awshrwa.ui.fragment.auth

import androidx.fragment.app.Fragment

class LoginFragment : Fragment()
