package com.galrenia.bai3awshrwa.ui.fragment.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrenia.bai3awshrwa.model.product.Product
import com.galrenia.bai3awshrwa.ui.viewmodel.ProductViewModel

class ProductFragment : Fragment() {
    val viewModel by lazy { ViewModelProvider(this)[ProductViewModel::class.java] }
    var productId = 0
    lateinit var product: Product
}
