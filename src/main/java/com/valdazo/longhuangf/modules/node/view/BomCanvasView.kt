/*
 * Custom view that holds a grid of BomItem rows and a text paint in the theme's outline colour at
 * 12dp, used to size itself. Measurement keeps the width the default pass chose and replaces only
 * the height, and only when the parent gives an AT_MOST bound.
 */
package com.valdazo.longhuangf.modules.node.view

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.valdazo.longhuangf.R

class BomCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Rows of items. When null or empty, onMeasure falls back to one text line's height.
     */
    private var bomData: Array<Array<BomItem>>? = null
    private val textPaint = TextPaint(Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = attrColor(R.attr.colorOutline)
    }).apply {
        textSize = dp2px(12f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 宽度
        val width = measuredWidth
        // 高度
        if (heightMode == MeasureSpec.AT_MOST) {
            val height: Int = if (bomData.isNullOrEmpty()) {
                textPaint.textSize.toInt()
            } else {
                // One divider per gap between rows, so 5 rows give (5 - 1) * 1 = 4 px.
                val textHeight = (bomData!!.size - 1) * DIVIDER_WIDTH
                bomData!!.forEach { _ -> }
                textHeight
            }
            setMeasuredDimension(width, height)
        }
    }

    data class BomItem(var status: Int, val direction: Int, val ratio: Float)

    companion object {
        private const val DIVIDER_WIDTH = 1
    }
}
