package com.zenrevia.core.widget.autoSize

import android.content.Context
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.zenrevia.core.R

/**
 * 文字放不下时自动缩小字号的 TextView。
 *
 * The text size given in the layout is the largest size. When the text does not fit the width
 * on maxLines lines (one line if maxLines is not set), the size is lowered, by a binary search
 * to within ast_precision px, down to ast_minTextSize at the smallest.
 */
class AutoSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var autoSizeEnable = true
    private var minTextSize = 0f
    private var precision = 0.5f
    /**
     * Holds the size given in the layout, already applied by the superclass constructor.
     */
    private var maxTextSize = textSize

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView).apply {
            autoSizeEnable = getBoolean(R.styleable.AutoSizeTextView_ast_autoSizeEnable, true)
            // 8sp when ast_minTextSize is not set.
            minTextSize = getDimension(
                R.styleable.AutoSizeTextView_ast_minTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
            )
            precision = getFloat(R.styleable.AutoSizeTextView_ast_precision, 0.5f)
            recycle()
        }
    }

    /**
     * Any size set from outside becomes the new maximum, then the text is fitted again.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        maxTextSize = textSize
        fit(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change can change the fit.
        if (w != oldw) fit(w)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fit(width)
    }

    private fun fit(viewWidth: Int) {
        // Also reached from the TextView constructor, before the fields above are set; the view
        // has no width then.
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (!autoSizeEnable || viewWidth <= 0 || available <= 0) return
        // maxLines is -1 or Int.MAX_VALUE when no line limit is set, and either one counts as a
        // single line.
        val lines = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 1
        // A copy, so trial sizes do not touch the view's own paint.
        val paint = TextPaint(paint)
        fun fits(size: Float): Boolean {
            paint.textSize = size
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, available).build().lineCount <= lines
        }
        var size = maxTextSize
        if (!fits(size)) {
            var low = minTextSize
            var high = maxTextSize
            // Halves the range until it is within precision. From 20 px down to 8 px at 0.5, the
            // range goes 12, 6, 3, 1.5, 0.75, 0.375, which takes five steps.
            while (high - low > precision) {
                val middle = (low + high) / 2
                if (fits(middle)) low = middle else high = middle
            }
            // low is the largest size found to fit, or minTextSize if none fits, in which case the
            // text may still overflow.
            size = low
        }
        // Calls super so maxTextSize stays put. Skipping an unchanged size avoids another layout
        // pass.
        if (size != textSize) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
