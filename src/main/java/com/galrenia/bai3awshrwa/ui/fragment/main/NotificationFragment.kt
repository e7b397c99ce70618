package com.galrenia.bai3awshrwa.ui.fragment.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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

    private val viewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }
    private val adapter = BidsAdapter(this)
    private lateinit var dialog: Dialog
    private lateinit var title: TextView
    private lateinit var details: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bids, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.custom_dialog)
        title = dialog.findViewById(R.id.tvDialogTitle)
        details = dialog.findViewById(R.id.tvDialogText)
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dialog.cancel()
        }

        val rcBids = view.findViewById<RecyclerView>(R.id.rcBids)
        rcBids.layoutManager = LinearLayoutManager(requireContext())
        rcBids.adapter = adapter

        viewModel.dataNotifications.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                adapter.data.clear()
                adapter.data.addAll(it.data.data)
                adapter.notifyDataSetChanged()
            } else {
                title.text = getString(R.string.attention)
                details.text = getString(R.string.somthing_wrong)
                dialog.show()
            }
        })
        viewModel.notifications()
    }

    override fun onBidClick(position: Int, id: Int) {
        openProduct(this, id, "Notification")
    }
}
