/*
 * Lists the Package items passed in at construction as item_package rows showing title and price,
 * and reports a tapped row to the owner's OnClickListener. The whole row is the click target, and
 * the callback gets both the Package and its Long id.
 */
package com.galrenia.bai3awshrwa.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.tamez.Package

/**
 * Lists premium packages with their prices; a tap reports the package and its id.
 */
class TamezDialogAdapter(var data: ArrayList<Package>, var onClick: OnClickListener) :
    RecyclerView.Adapter<TamezDialogAdapter.MyViewHolder>() {

    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var title: TextView = item.findViewById(R.id.tvPackageTitle)
        var price: TextView = item.findViewById(R.id.tvPackagePrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_package, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.title.text = data[position].title
        holder.price.text = data[position].price
        // The listener looks up data by the position captured at bind time, so the list must be
        // rebound after it changes.
        holder.itemView.setOnClickListener {
            onClick.onClickItem(data[position], data[position].id)
        }
    }

    override fun getItemCount(): Int = data.size

    interface OnClickListener {
        fun onClickItem(data: Package, id: Long)
    }
}
