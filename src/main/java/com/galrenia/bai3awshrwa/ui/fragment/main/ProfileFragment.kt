package com.galrenia.bai3awshrwa.ui.fragment.main

import androidx.fragment.app.Fragment

class ProfileFragment : Fragment()
