package com.galrenia.bai3awshrwa.ui.fragment.splash

import androidx.fragment.app.Fragment

class SplashFragment : Fragment()
