/*
 * Shows Category titles as item_filter rows and passes taps back to the FilterClick owner. Each
 * holder looks up its tvFilterName text view once. Binding writes the title and sets the click
 * listener on that text view, not on the whole row.
 */
package com.galrenia.bai3awshrwa.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.categories.Category

/**
 * Sub-category chips; a tap reports the chip's category id and title.
 */
class FilterAdapter(var onClick: FilterClick) : RecyclerView.Adapter<FilterAdapter.MyViewHolder>() {

    var data = ArrayList<Category>()

    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var name: TextView = item.findViewById(R.id.tvFilterName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.name.text = data[position].title
        holder.name.setOnClickListener {
            // The lambda reads data at the position captured when the row was bound, so data must
            // be rebound after it changes.
            onClick.onFilterClick(data[position].id, data[position].title)
        }
    }

    override fun getItemCount(): Int = data.size

    interface FilterClick {
        fun onFilterClick(id: Int, title: String)
    }
}
