/*
 * Makes a MaterialCardView keep a width-to-height ratio by rewriting the measure specs before the
 * card measures itself. The ratio comes from the sizeRatio XML attribute, read once at
 * construction, or from setSizeRatio. Both parts start at 0, and while either is 0, onMeasure
 * passes the parent's specs through unchanged. sizeRatio is worked out again on every measure
 * pass, so a new ratio takes effect on the next layout.
 */
package com.zenrevia.core.widget.ratio

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup

import com.zenrevia.core.R
import com.google.android.material.card.MaterialCardView

class RatioCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * 0 in either part switches ratio sizing off.
     */
    var widthRatio: Float = 0f
        private set
    var heightRatio: Float = 0f
        private set

    /**
     * For example, 16 and 9 give about 1.778. This is only read in onMeasure after both parts are
     * checked to be non-zero.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val sizeRatio: Float get() = widthRatio / heightRatio

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioCardView)
        val sizeRatioString = typedArray.getString(R.styleable.RatioCardView_sizeRatio)
        if (!TextUtils.isEmpty(sizeRatioString)) {
            // "16:9" sets 16 and 9, and "4" sets 4 and 1. Three or more parts, such as "1:2:3",
            // fall back to 1:1. A part that is not a number makes toFloat throw, and a missing or
            // empty attribute leaves both parts at 0.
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
                    widthRatio = 1.0f
                    heightRatio = 1.0f
                }
            }
        }
        // The TypedArray is recycled only after both parts are read.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec1 = widthMeasureSpec
        var heightMeasureSpec1 = heightMeasureSpec
        if (widthRatio != 0f && heightRatio != 0f) {
            val widthSizeSpec = sizeRatio
            val widthModeSpec = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightModeSpec = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Both sides are fixed, so the shape is fitted inside the box. With 300x300 and 16:9,
            // the height becomes 300 / 1.778 ≈ 168. With 9:16, the height would be 533, which is
            // too tall, so the width becomes 300 × 0.5625 ≈ 168.
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && widthModeSpec == MeasureSpec.EXACTLY && heightModeSpec == MeasureSpec.EXACTLY) {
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
                heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (widthSize / widthSizeSpec).toInt(), MeasureSpec.EXACTLY
                )
            } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && heightModeSpec == MeasureSpec.EXACTLY && widthModeSpec != MeasureSpec.EXACTLY) {
                widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (heightSize * widthSizeSpec).toInt(), MeasureSpec.EXACTLY
                )
            }
        }
        // The resized specs, or the original ones when no branch applied, go to MaterialCardView's
        // own measuring.
        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1)
    }

    @Suppress("unused")
    fun setSizeRatio(widthRatio: Float, heightRatio: Float) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        // requestLayout reruns onMeasure with the new parts. Passing 0 for either part turns the
        // resizing off again.
        requestLayout()
        invalidate()
    }
}
