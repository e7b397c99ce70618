package com.galrenia.bai3awshrwa.ui.fragment.main

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.settings.OnlinePaymentFragment
import com.galrenia.bai3awshrwa.util.Commons

/**
 * Keeps the product's id where ProductFragment reads it and shows that product in interContainer.
 * The opener's arguments go along, so that back can rebuild it.
 */
fun openProduct(fragment: Fragment, id: Int, source: String, backStack: Boolean = false) {
    Commons.getSharedEditor(fragment.requireContext()).putInt("productId", id).apply()
    val product = ProductFragment()
    val bundle = Bundle(fragment.arguments ?: Bundle())
    bundle.putString("source", source)
    product.arguments = bundle
    val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
    if (backStack) transaction.addToBackStack(null)
    transaction.replace(R.id.interContainer, product).commit()
}

/**
 * The attention dialog with "something wrong", closed by its OK button.
 */
fun showError(fragment: Fragment) {
    val dialog = Dialog(fragment.requireContext())
    dialog.setContentView(R.layout.custom_dialog)
    dialog.setCancelable(false)
    dialog.findViewById<TextView>(R.id.tvDialogTitle).text = fragment.getString(R.string.attention)
    dialog.findViewById<TextView>(R.id.tvDialogText).text = fragment.getString(R.string.somthing_wrong)
    dialog.findViewById<Button>(R.id.btnOk).setOnClickListener { dialog.cancel() }
    dialog.show()
}

/**
 * Opens the order's payment page; after paying, OnlinePaymentFragment goes to the destination.
 */
fun openPayment(fragment: Fragment, data: UpgradeData, destination: String, open: Int, productId: Int = 0) {
    val payment = OnlinePaymentFragment()
    val bundle = Bundle()
    bundle.putString("paymentID", data.order_id.toString())
    bundle.putString("paymentURL", data.url)
    bundle.putString("destination", destination)
    bundle.putString("productID", productId.toString())
    bundle.putInt("open", open)
    payment.arguments = bundle
    fragment.requireActivity().supportFragmentManager.beginTransaction()
        .addToBackStack(null)
        .replace(R.id.interContainer, payment).commit()
}
