/*
 * An empty span styler that leaves SpanUtils text unchanged.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.utils.SpanUtils

internal val NoStyle: (SpanUtils) -> Unit = {}
