/*
 * Lists notification entries from ProfileViewModel's dataNotifications in a vertical list drawn by
 * BidsAdapter. onViewCreated sets up the list, registers the observer and then calls
 * notifications() to request the data.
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
import com.galrenia.bai3awshrwa.ui.viewmodel.ProfileViewModel

/**
 * The signed-in user's notifications: the auctions they run or bid on.
 */
class NotificationFragment : Fragment(), BidsAdapter.BidClick {

    /**
     * Scoped to this fragment, so this is a separate ProfileViewModel instance from the one
     * ProfileFragment obtains.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }
    private val adapter = BidsAdapter(this)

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

        viewModel.dataNotifications.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                // Unlike the paged AllBidsFragment, each successful value clears the list first,
                // so a repeated delivery replaces the rows instead of doubling them.
                adapter.data.clear()
                adapter.data.addAll(it.data.data)
                adapter.notifyDataSetChanged()
            } else {
                showError(this)
            }
        })
        viewModel.notifications()
    }

    override fun onBidClick(position: Int, id: Int) {
        // Only the id and the tag "Notification" are passed on; the position is not used.
        openProduct(this, id, "Notification")
    }
}
