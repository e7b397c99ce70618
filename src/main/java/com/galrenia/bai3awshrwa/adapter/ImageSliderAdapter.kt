/*
 * Feeds image urls to an auto image slider and loads each page with Glide. The inflated
 * item_slider_image root is cast straight to ImageView, so that layout's root must be one.
 */
package com.galrenia.bai3awshrwa.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * One page per image url of the product.
 */
class ImageSliderAdapter(var data: List<String>) : SliderViewAdapter<ImageSliderAdapter.MyViewHolder>() {

    class MyViewHolder(val image: ImageView) : SliderViewAdapter.ViewHolder(image)

    override fun getCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_image, parent, false) as ImageView)

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The placeholder fills the page until the url loads, including on a reused page.
        Glide.with(viewHolder.image.context).load(data[position])
            .placeholder(R.drawable.product_placeholder).into(viewHolder.image)
    }
}
