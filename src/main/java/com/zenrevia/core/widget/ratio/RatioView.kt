/*
 * Keeps a view's measured size at a width-to-height ratio. The ratio comes from the sizeRatio
 * attribute, written as "w:h" or a single number, or from setSizeRatio. The constructor parses the
 * attribute once into widthRatio and heightRatio. onMeasure divides the two parts and rewrites the
 * measure specs so the free side follows the fixed one. A zero in either part leaves measuring to
 * the plain View behavior.
 */
package com.zenrevia.core.widget.ratio

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenrevia.core.R

class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both parts stay 0 until the attribute is parsed or setSizeRatio runs, and onMeasure treats a
     * zero part as having no ratio.
     */
    var widthRatio: Float = 0f
        private set
    var heightRatio: Float = 0f
        private set

    /**
     * onMeasure reads this only after checking that both parts are non-zero, because a zero
     * heightRatio makes the float division yield infinity or NaN.
     */
    val sizeRatio: Float get() = widthRatio / heightRatio

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioView).apply {
            val string = getString(R.styleable.RatioView_sizeRatio)
            if (!TextUtils.isEmpty(string)) {
                // For example, "16:9" gives 16 and 9, "2" gives 2 and 1, and "1:2:3" falls to 1
                // and 1; a non-numeric part makes toFloat throw NumberFormatException.
                val split = string!!.split(":").toTypedArray()
                when (split.size) {
                    2 -> {
                        widthRatio = split[0].toFloat()
                        heightRatio = split[1].toFloat()
                    }
                    1 -> {
                        widthRatio = split[0].toFloat()
                        heightRatio = 1f
                    }
                    else -> {
                        widthRatio = 1f
                        heightRatio = 1f
                    }
                }
            }
            // Inside apply the receiver is the TypedArray, so this recycles it once every
            // attribute has been read.
            recycle()
        }
    }

    // Fits the view to the ratio along whichever dimension is not fixed, or shrinks one side when both are fixed
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec
        if (widthRatio == 0f || heightRatio == 0f) {
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
            return
        }
        val sizeRatio: Float = this.sizeRatio
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // When both sides are fixed, the view fits inside the given box: a 400x400 box at 16:9
        // gives a height of 225, which fits, so the width stays 400.
        if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
            && widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
        ) {
            val measuredHeight = widthSize.toFloat() / sizeRatio
            if (measuredHeight <= heightSize) {
                newWidthMeasureSpec = widthMeasureSpec
                newHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(measuredHeight.toInt(), MeasureSpec.EXACTLY)
            } else {
                // For example, 9:16 in a 400x400 box needs a height of 711, so the width becomes
                // 225. If this width is still too wide, the width spec stays unchanged.
                val measuredWidth = heightSize * sizeRatio
                if (measuredWidth <= widthSize) {
                    newWidthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(measuredWidth.toInt(), MeasureSpec.EXACTLY)
                }
                newHeightMeasureSpec = heightMeasureSpec
            }
        } else if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
            && widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
        ) {
            // When only the width is fixed, the height is derived from it: a width of 320 at 4:3
            // gives 240, and toInt drops any fraction.
            val measuredHeight = widthSize / sizeRatio
            newWidthMeasureSpec = widthMeasureSpec
            newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(measuredHeight.toInt(), MeasureSpec.EXACTLY)
        } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
            && heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY
        ) {
            val measuredWidth = heightSize * sizeRatio
            newWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(measuredWidth.toInt(), MeasureSpec.EXACTLY)
            newHeightMeasureSpec = heightMeasureSpec
        } else {
            // Wrap_content, or no exact side, passes both specs through unchanged.
            newWidthMeasureSpec = widthMeasureSpec
            newHeightMeasureSpec = heightMeasureSpec
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * requestLayout makes onMeasure run again with the new ratio. Passing a zero here turns the
     * ratio off.
     */
    fun setSizeRatio(widthRatio: Float,heightRatio: Float) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        requestLayout()
        invalidate()
    }
}
