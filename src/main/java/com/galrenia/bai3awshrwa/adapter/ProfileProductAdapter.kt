/*
 * Decides for each Ad whether it is a product card or a banner, and inflates item_product or
 * item_banner to match. It loads the image with Glide before filling the fields that kind of row
 * uses. Product taps report the position and ad id to the ProductClick owner, and banner taps
 * report the position and url.
 */
package com.galrenia.bai3awshrwa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.general.Ad

/**
 * Ads in a grid. The view type is also the item's span in a 3-column grid: an ad takes one cell
 * (1) and a banner, an Ad whose url is set, the whole row (3).
 */
class ProfileProductAdapter(var onClick: ProductClick) : RecyclerView.Adapter<ProfileProductAdapter.MyViewHolder>() {

    /**
     * Captured in onCreateViewHolder and read in onBindViewHolder, which RecyclerView only calls
     * on a holder it has already created.
     */
    private lateinit var context: Context
    var data = ArrayList<Ad>()

    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var image: ImageView = item.findViewById(R.id.imgProduct)
        // Nullable because findViewById returns null when the inflated layout lacks the id; the
        // safe calls then skip the text.
        var title: TextView? = item.findViewById(R.id.tvProductTitle)
        var price: TextView? = item.findViewById(R.id.tvProductPrice)
    }

    override fun getItemViewType(position: Int): Int = if (data[position].url.isNotEmpty()) BANNER else AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        val layout = if (viewType == BANNER) R.layout.item_banner else R.layout.item_product
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val ad = data[position]
        Glide.with(context).load(ad.image).centerCrop()
            .placeholder(R.drawable.product_placeholder)
            .into(holder.image)
        if (getItemViewType(position) == BANNER) {
            holder.itemView.setOnClickListener { onClick.onBannerClick(position, ad.url) }
        } else {
            holder.title?.text = ad.title
            holder.price?.text = ad.price
            // Reset on every bind, true only for featured 1, so a recycled card never keeps the
            // previous ad's state.
            holder.itemView.isActivated = ad.featured == 1
            holder.itemView.setOnClickListener { onClick.onClick(position, ad.id) }
        }
    }

    override fun getItemCount(): Int = data.size

    interface ProductClick {
        fun onClick(position: Int, id: Int)
        fun onBannerClick(position: Int, url: String)
    }

    companion object {
        const val AD = 1
        const val BANNER = 3
    }
}
