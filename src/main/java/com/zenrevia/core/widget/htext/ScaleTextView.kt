package com.zenrevia.core.widget.htext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 换字时带缩放动画的 TextView：新文字从小放大到原大小。
 */
class ScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Also called from the TextView constructor; the first text and unchanged text are not
        // animated, nor is anything set while the view is not on screen.
        val changed = isAttachedToWindow && text.toString() != this.text.toString()
        super.setText(text, type)
        if (changed) {
            // A change during a running animation starts again from half size.
            scaleX = 0.5f
            scaleY = 0.5f
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }
}
