/*
 * Shows the home ads from HomeViewModel in a three-column grid, through an adapter created with
 * the fragment and kept for its lifetime. This fragment issues no request itself; it only observes
 * dataHome, replacing the grid's contents on each success and calling showError otherwise. Product
 * taps go to openProduct with the tag "Home", and banner taps open their url in whichever app
 * handles ACTION_VIEW.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.ProfileProductAdapter
import com.galrenia.bai3awshrwa.ui.viewmodel.HomeViewModel

/**
 * The featured ads, then the newest ones; a tap opens the product.
 */
class HomeFragment : Fragment(), ProfileProductAdapter.ProductClick {
    private val viewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    val adapter = ProfileProductAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rcList)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        viewModel.dataHome.observe(viewLifecycleOwner, Observer {
            if (it.status && it.code == 200) {
                // Clearing first makes each value replace the list rather than add to it. Featured
                // ads go before the rest, so 2 featured and 5 normal ads give 7 items, with the
                // featured ones at positions 0 and 1.
                adapter.data.clear()
                adapter.data.addAll(it.data.feature_ads)
                adapter.data.addAll(it.data.ads)
                adapter.notifyDataSetChanged()
            } else {
                showError(this)
            }
        })
    }

    override fun onClick(position: Int, id: Int) {
        openProduct(this, id, "Home")
    }

    override fun onBannerClick(position: Int, url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
