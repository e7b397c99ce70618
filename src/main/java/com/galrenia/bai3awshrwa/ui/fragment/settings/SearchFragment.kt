package com.galrenia.bai3awshrwa.ui.fragment.settings

import androidx.fragment.app.Fragment

class SearchFragment : Fragment()
