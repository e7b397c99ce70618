// Stand-in for the LoadingButtonAndroid library (not served by any registry): a button with a busy state that keeps and restores its text.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var savedText: CharSequence? = null
    private var savedEnabled = true

    fun startAnimation(onAnimationEndListener: () -> Unit) {
        if (savedText == null) {
            savedText = text
            savedEnabled = isEnabled
        }
        isEnabled = false
        text = "…"
        onAnimationEndListener()
    }

    fun revertAnimation() = revertAnimation {}

    fun revertAnimation(onAnimationEndListener: () -> Unit) {
        savedText?.let {
            text = it
            isEnabled = savedEnabled
            savedText = null
        }
        onAnimationEndListener()
    }
}
