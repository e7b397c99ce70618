/*
 * Shows a list of bidders, each row with an avatar, a bid price and the bidder's phone, and lets
 * the listing owner reach a bidder by phone or WhatsApp. RecyclerView calls onCreateViewHolder
 * before onBindViewHolder, and onCreateViewHolder stores the parent's context that both Glide
 * loading and the contact dialog depend on. The isOwner flag decides whether a row shows the phone
 * number and opens the contact dialog on tap.
 */
package com.galrenia.bai3awshrwa.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.bids.Bidder

class BiddersAdapter : RecyclerView.Adapter<BiddersAdapter.MyViewHolder>() {

    private lateinit var context: Context
    /**
     * Rows come from this list and getItemCount reads its size; the adapter calls no notify method
     * itself, so whoever changes it must.
     */
    var data = arrayListOf<Bidder>()
    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    var isOwner: Boolean = false

    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var bidderLayout: RelativeLayout = item.findViewById(R.id.bidderLayout)
        var tvBidderPhone: TextView = item.findViewById(R.id.tvBidderPhone)
        var bidderImage: ImageView = item.findViewById(R.id.bidderImage)
        var tvBiddingValue: TextView = item.findViewById(R.id.tvBiddingValue)
        
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.bidder_item, parent, false)
        // Kept for Glide and Dialog; using either before any holder is created would throw because
        // the field is lateinit.
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (isOwner) {
            holder.tvBidderPhone.visibility = View.VISIBLE
            holder.bidderLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialogCallOrWhats(data[position].userPhone)
                }

            })
        } else {
            holder.tvBidderPhone.visibility = View.GONE
        }

        // The number is filled in even when hidden.
        holder.tvBidderPhone.text = data[position].userPhone

        // Shows the bidder icon until the image loads.
        Glide.with(context)
            .load(data[position].userImage)
            .placeholder(R.drawable.ic_bidder)
            .into(holder.bidderImage)
        
        holder.tvBiddingValue.text = data[position].price


    }
    
    private fun dialogCallOrWhats(userPhone: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_bidder_contact)
        val callLayout = dialog.findViewById<ConstraintLayout>(R.id.startCallBtn)
        val sendWhatsLayout = dialog.findViewById<ConstraintLayout>(R.id.sendWhatsBtn)
        callLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // ACTION_DIAL only pre-fills the dialer and places no call, so no call permission
                // is needed.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:" + userPhone)
                dialog.dismiss()
                p0?.context?.startActivity(dialIntent)
            }
        })
        sendWhatsLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The phone is appended as stored, with no formatting.
                val url = "https://api.whatsapp.com/send?phone=" + userPhone
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // The dialog closes first, then the clicked view's context starts the activity.
                dialog.dismiss()
                p0?.context?.startActivity(intent)
            }
        })
        dialog.show()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
