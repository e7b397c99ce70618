/*
 * Shows a fixed list of categories, given at construction, as cards with a Glide-loaded image and
 * a title. Tapping a card passes that category's id, subCategory value and title to the
 * CategoryClick callback.
 */
package com.galrenia.bai3awshrwa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.categories.Category

class CategoryAdapter(var onClick: CategoryClick, val categories: List<Category>) : RecyclerView.Adapter<CategoryAdapter.MyViewHolder>() {

    /**
     * Taken from the parent when a holder is created, before any bind uses it for Glide.
     */
    private lateinit var context: Context


    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var card: CardView = item.findViewById(R.id.cardCategory)
        var image: ImageView = item.findViewById(R.id.imgCategory)
        var name: TextView = item.findViewById(R.id.tvCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // centerCrop fills the image view and crops any overflow, and the placeholder shows until
        // the image has loaded.
        Glide.with(context).load(categories[position].image).centerCrop()
            .placeholder(R.drawable.product_placeholder)
            .into(holder.image)
        holder.name.text = categories[position].title
        holder.card.setOnClickListener {
            // Reads the category at the position captured when the row was bound, and passes
            // subCategory as subNo.
            onClick.onClick(
                categories[position].id,
                categories[position].subCategory,
                categories[position].title
            )
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    interface CategoryClick {
        fun onClick(id: Int,subNo: Int, catName: String)
    }
}
