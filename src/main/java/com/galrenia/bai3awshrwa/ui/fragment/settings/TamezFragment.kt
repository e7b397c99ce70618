/*
 * Shows a bottom sheet listing packages and acts on the one the user taps. `type` selects the
 * layout in onCreateView, the request made in onStart and the tap handling in onClickItem.
 * Packages come from TamezViewModel or BidsViewModel and go into one shared adapter. For type 2 a
 * tap hands the package straight back through onGo. For the other types a tap posts an upgrade,
 * and PostUpgradeViewModel's result is reported through onGo.onClick before the sheet closes.
 */
package com.galrenia.bai3awshrwa.ui.fragment.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.TamezDialogAdapter
import com.galrenia.bai3awshrwa.model.general.FullGeneral
import com.galrenia.bai3awshrwa.model.tamez.Package
import com.galrenia.bai3awshrwa.model.tamez.PackageResponse
import com.galrenia.bai3awshrwa.model.tamez.PostProductPackage
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.ui.viewmodel.BidsViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.PostUpgradeViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.TamezViewModel

/**
 * Type 0 and 1 get their own layouts; every other value gets the subscription layout, so type 2
 * pairs that layout with bid packages.
 */
class TamezFragment(
    val onGo: GoFragmentMessage, val type: Int, val productID: Int
) : BottomSheetDialogFragment(), TamezDialogAdapter.OnClickListener {
    /**
     * Scoped to this fragment and created lazily on first use, which is in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[TamezViewModel::class.java] }
    private val upgradeViewModel by lazy { ViewModelProvider(this)[PostUpgradeViewModel::class.java] }
    private val bidViewModel by lazy { ViewModelProvider(this)[BidsViewModel::class.java] }

    /**
     * Both list observers write into this adapter's data, so whichever successful response arrives
     * last decides what is shown.
     */
    private val adapter by lazy { TamezDialogAdapter(arrayListOf(), this) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is not cancelable, so it closes through dismiss() calls such as those in the
        // observers and onClickItem.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
            return if (type == 0) {
                inflater.inflate(R.layout.item_tameez_store, container, false)
            } else if (type == 1) {
                inflater.inflate(R.layout.item_tameez_product, container, false)
            } else {
                inflater.inflate(R.layout.item_subscripition, container, false)
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners(view)
        // Only a response with status true and code 200 replaces the list; any other response
        // leaves the current items in place.
        viewModel.dataMyDialogLiveData.observe(viewLifecycleOwner, Observer { dataState ->
            if (dataState.status && dataState.code == 200) {
                adapter.data.clear()
                adapter.data.addAll(dataState.data.data)
                adapter.notifyDataSetChanged()
            }
        })
        // On success the sheet closes and the server's UpgradeData is passed on; otherwise onClick
        // gets false plus an UpgradeData built from 0 and the response message.
        upgradeViewModel.dataUpgradeAccount.observe(viewLifecycleOwner, Observer { data ->
            Log.v("dataFromPayment", Gson().toJson(data))

            if (data.code == 200 && data.status) {
                dismiss()
                onGo.onClick(true, data.data)
            } else {
                onGo.onClick(false, UpgradeData(0, data.message))
                dismiss()
            }
        })
        bidViewModel.dataBidPackages.observe(viewLifecycleOwner, Observer { dataState ->
            if (dataState.status && dataState.code == 200) {
                adapter.data.clear()
                adapter.data.addAll(dataState.data.data)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Stretches the sheet to full width while its height follows its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Runs on every onStart, so the list is fetched again whenever the sheet becomes visible
        // again.
        if (type == 2) {
            bidViewModel.getBidsPackages()
        } else if (type == 1) {
            viewModel.getTameezProduct()

        } else {
            viewModel.getTameezStore()
        }
    }


    /**
     * All three branches attach the same adapter to list_item_dialog, so every inflated layout
     * must contain that id.
     */
    private fun setupClickListeners(view: View) {

        if (type == 2) {
            view.findViewById<RecyclerView>(R.id.list_item_dialog).adapter = adapter
        } else if (type == 1) {
            view.findViewById<RecyclerView>(R.id.list_item_dialog).adapter = adapter
        } else {
            view.findViewById<RecyclerView>(R.id.list_item_dialog).adapter = adapter
        }
    }

    /**
     * Types 0 and 1 only start a request here; the outcome arrives later in the dataUpgradeAccount
     * observer.
     */
    override fun onClickItem(data: Package, id: Long) {
        if (type == 2) {
            onGo.onPackageChosen(data)
            dismiss()
        } else if (type == 1) {
            // The package id is paired with this sheet's productID, widened to Long.
            upgradeViewModel.upgradeToSpecialProduct(PostProductPackage(id, productID.toLong()))
        } else {
            upgradeViewModel.upgradeToSpecialAccount(id)
        }

    }

    /**
     * Implemented by the caller to receive a chosen package or an upgrade outcome.
     */
    interface GoFragmentMessage {
        fun onPackageChosen(data: Package)
        fun onClick(
            type: Boolean, upgradeData: UpgradeData,
        )

    }


}
