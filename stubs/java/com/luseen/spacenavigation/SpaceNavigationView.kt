// Stand-in for the SpaceNavigationView library (not served by any registry): a horizontal bottom bar of icon items with a centre button in the middle.
package com.luseen.spacenavigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class SpaceNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val items = mutableListOf<SpaceItem>()
    private val icons = mutableListOf<ImageView>()
    private var iconOnly = false
    private var selectedIndex = -1
    private var listener: SpaceOnClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun addSpaceItem(item: SpaceItem) {
        items += item
        rebuild()
    }

    fun showIconOnly() {
        iconOnly = true
        rebuild()
    }

    fun setSpaceOnClickListener(l: SpaceOnClickListener) {
        listener = l
    }

    /**
     * Only the selected index is written, and this stub has nothing that reads it back, unlike the
     * library, which restores its state through initWithSaveInstanceState; a recreated bar here
     * starts with no item selected.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED_INDEX_KEY, selectedIndex)
    }

    private fun rebuild() {
        removeAllViews()
        icons.clear()
        items.forEachIndexed { index, item ->
            if (index == items.size / 2) addView(centreButton(), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(itemView(index, item), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        if (items.isEmpty()) addView(centreButton(), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tint()
    }

    private fun itemView(index: Int, item: SpaceItem): View {
        val icon = ImageView(context).apply {
            setImageResource(item.itemIcon)
            contentDescription = item.itemName
            isClickable = true
            setOnClickListener { onItemTapped(index) }
        }
        icons += icon
        if (iconOnly) return icon
        return LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(icon)
            addView(TextView(context).apply { text = item.itemName; gravity = Gravity.CENTER })
        }
    }

    private fun centreButton() = ImageView(context).apply {
        contentDescription = "centre"
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(SELECTED_COLOR) }
        setImageResource(android.R.drawable.ic_input_add)
        isClickable = true
        setOnClickListener { listener?.onCentreButtonClick() }
    }

    private fun onItemTapped(index: Int) {
        val name = items[index].itemName
        if (index == selectedIndex) {
            listener?.onItemReselected(index, name)
        } else {
            selectedIndex = index
            tint()
            listener?.onItemClick(index, name)
        }
    }

    private fun tint() = icons.forEachIndexed { i, icon ->
        icon.setColorFilter(if (i == selectedIndex) SELECTED_COLOR else Color.GRAY)
    }

    companion object {
        private const val SELECTED_INDEX_KEY = "spaceNavigationSelectedIndex"
        private val SELECTED_COLOR = Color.rgb(0x1A, 0x23, 0x7E)
    }
}
