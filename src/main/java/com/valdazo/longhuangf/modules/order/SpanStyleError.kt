/*
 * Styles a span with the activity theme's error color, resolved on each call, at 1.2 times normal
 * size.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.attrColor
import com.zenrevia.utils.SpanUtils
import com.valdazo.longhuangf.R

internal class SpanStyleError(private val activity: OrderInfoActivity) : (SpanUtils) -> Unit {
    override fun invoke(style: SpanUtils) {
        style.setForegroundColor(activity.attrColor(R.attr.colorError))
        style.setTextSizeRelative(1.2f)
    }
}
