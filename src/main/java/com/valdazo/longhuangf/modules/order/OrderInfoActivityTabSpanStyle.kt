package com.valdazo.longhuangf.modules.order

import com.zenrevia.utils.SpanUtils

/**
 * Passed where a span style is required; applies nothing, leaving defaults.
 */
private object OrderInfoActivityTabSpanStyle : (SpanUtils) -> Unit {
    override fun invoke(style: SpanUtils) {
        // Keeps the span's default style.
    }
}
