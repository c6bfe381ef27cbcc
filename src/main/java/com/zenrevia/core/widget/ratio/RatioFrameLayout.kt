/*
 * Reads a width:height ratio from the sizeRatio attribute, or takes one later from setSizeRatio.
 * onMeasure then replaces the parent's exact specs so the layout keeps that ratio. Which side is
 * derived depends on which sides arrive as EXACTLY and are not WRAP_CONTENT in the layout params.
 * If either ratio part is 0, which is the state when the attribute is missing, the specs pass
 * through unchanged.
 */
package com.zenrevia.core.widget.ratio

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zenrevia.core.R

/**
 * FrameLayout that sizes itself to widthRatio:heightRatio, read from the sizeRatio attribute as
 * "w:h" or a single "w" (height taken as 1).
 */
class RatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A value of 0 in either ratio field turns ratio sizing off.
     */
    var widthRatio: Float = 0f
        private set
    var heightRatio: Float = 0f
        private set

    /**
     * Width per unit of height; 16:9 gives about 1.78. It is only read after onMeasure has checked
     * that both parts are non-zero.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val sizeRatio: Float get() = widthRatio / heightRatio

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout)
        val sizeRatioString = typedArray.getString(R.styleable.RatioFrameLayout_sizeRatio)
        if (!TextUtils.isEmpty(sizeRatioString)) {
            // "16:9" splits into 16 and 9. A part that is not a number makes toFloat throw
            // NumberFormatException from the constructor.
            val array = sizeRatioString!!.split(":").toTypedArray()
            when (array.size) {
                1 -> {
                    widthRatio = array[0].toFloat()
                    heightRatio = 1.0f
                }

                2 -> {
                    widthRatio = array[0].toFloat()
                    heightRatio = array[1].toFloat()
                }

                else -> {
                    // Three or more parts, such as "1:2:3", give a square.
                    widthRatio = 1.0f
                    heightRatio = 1.0f
                }
            }
        }
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec1 = widthMeasureSpec
        var heightMeasureSpec1 = heightMeasureSpec
        if (widthRatio != 0f && heightRatio != 0f) {
            // widthSizeSpec holds the ratio itself, not a MeasureSpec.
            val widthSizeSpec = sizeRatio
            val widthModeSpec = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightModeSpec = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Both sides fixed: fit inside the box, first by shrinking the height, else by
            // shrinking the width.
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && widthModeSpec == MeasureSpec.EXACTLY && heightModeSpec == MeasureSpec.EXACTLY) {
                // A 300×300 box at 16:9 gives 300 / 1.78 = 168.75, which fits, so the height
                // becomes 168. In a 300×100 box it does not fit, and the width becomes 100 × 1.78
                // = 177.
                val prospectiveHeight = widthSize / widthSizeSpec
                if (prospectiveHeight <= heightSize) {
                    heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                        prospectiveHeight.toInt(), MeasureSpec.EXACTLY
                    )
                } else {
                    val prospectiveWidth = heightSize * widthSizeSpec
                    if (prospectiveWidth <= widthSize) {
                        widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                            prospectiveWidth.toInt(), MeasureSpec.EXACTLY
                        )
                    }
                }
            } else if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && widthModeSpec == MeasureSpec.EXACTLY && heightModeSpec != MeasureSpec.EXACTLY) {
                // Only the width is fixed, so the height follows it: a grid cell 40 wide at 1:2 is
                // 80 high.
                heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (widthSize / widthSizeSpec).toInt(), MeasureSpec.EXACTLY
                )
            } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && heightModeSpec == MeasureSpec.EXACTLY && widthModeSpec != MeasureSpec.EXACTLY) {
                // Only the height is fixed, so the width follows it: 90 high at 16:9 gives 160
                // wide.
                widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (heightSize * widthSizeSpec).toInt(), MeasureSpec.EXACTLY
                )
            }
        }
        // FrameLayout measures its children against the adjusted specs, so they fill the ratio
        // box.
        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1)
    }

    /**
     * Passing 0 for either part turns ratio sizing off at the next measure.
     */
    fun setSizeRatio(widthRatio: Float, heightRatio: Float) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        // Triggers a new onMeasure so the new ratio takes effect.
        requestLayout()
        invalidate()
    }
}
