/*
 * Styles a span with the activity theme's on-surface color, resolved on each call, and text 1.2
 * times its normal size.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.attrColor
import com.zenrevia.utils.SpanUtils
import com.valdazo.longhuangf.R

internal class SpanStyleOnSurface(private val activity: OrderInfoActivity) : (SpanUtils) -> Unit {
    override fun invoke(style: SpanUtils) {
        style.setForegroundColor(activity.attrColor(R.attr.colorOnSurface))
        style.setTextSizeRelative(1.2f)
    }
}
