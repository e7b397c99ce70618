// Stand-in for the AutoImageSlider library (not served by any registry): a horizontal strip of pages, each as wide as the slider.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var adapter: SliderViewAdapter<*>? = null

    init {
        // A plain HorizontalScrollView with no page snapping, indicator or automatic cycling; the
        // library's auto-cycle and indicator setters are absent from this stub.
        addView(HorizontalScrollView(context).apply { addView(strip) }, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter?.onChanged = null
        this.adapter = adapter
        adapter.onChanged = ::render
        render()
    }

    private fun render() {
        strip.removeAllViews()
        val a = adapter ?: return
        repeat(a.getCount()) { position ->
            strip.addView(a.createAndBind(strip, position), LinearLayout.LayoutParams(pageWidth(), MATCH_PARENT))
        }
    }

    private fun pageWidth() = if (width > 0) width else resources.displayMetrics.widthPixels

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post {
            for (i in 0 until strip.childCount) strip.getChildAt(i).layoutParams.width = w
            strip.requestLayout()
        }
    }
}
