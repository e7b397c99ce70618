/*
 * Lists auctions from BidsViewModel in a vertical RecyclerView that only ever grows. The scroll
 * listener's callback calls viewModel.getData() for more. Each successful response appends its
 * items and hands the response's page count to the listener through setTotalCount. A failed
 * response calls showError instead, and a tap on a bid passes its id to openProduct with the tag
 * "Bids".
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.BidsAdapter
import com.galrenia.bai3awshrwa.ui.viewmodel.BidsViewModel
import com.galrenia.bai3awshrwa.util.OnScrollListener

/**
 * All auctions, page by page: the view model loads page 1 itself, and the list's end asks for
 * the next one.
 */
class AllBidsFragment : Fragment(), BidsAdapter.BidClick {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment. The lazy delegate defers
     * creating it until its first use, either in onViewCreated or in the scroll callback.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[BidsViewModel::class.java]
    }
    private val adapter = BidsAdapter(this)
    private val onScrollListener = OnScrollListener(false, false, 0) {
        viewModel.getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rcBids = view.findViewById<RecyclerView>(R.id.rcList)
        rcBids.layoutManager = LinearLayoutManager(requireContext())
        rcBids.adapter = adapter
        rcBids.addOnScrollListener(onScrollListener)

        viewModel.dataBids.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                onScrollListener.setTotalCount(it.data.pages)
                // Pages are appended, so the list grows as the user scrolls
                adapter.data.addAll(it.data.data)
                adapter.notifyDataSetChanged()
            } else {
                showError(this)
            }
        })
    }

    /**
     * The position is unused; only the bid id goes to openProduct.
     */
    override fun onBidClick(position: Int, id: Int) {
        openProduct(this, id, "Bids")
    }
}
