// Stand-in for the AutoImageSlider library (not served by any registry): adapter that creates and binds the slider's pages.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {
    internal var onChanged: (() -> Unit)? = null

    abstract fun getCount(): Int
    abstract fun onCreateViewHolder(parent: ViewGroup): VH
    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    fun notifyDataSetChanged() {
        onChanged?.invoke()
    }

    internal fun createAndBind(parent: ViewGroup, position: Int): View =
        onCreateViewHolder(parent).also { onBindViewHolder(it, position) }.itemView

    open class ViewHolder(val itemView: View)
}
