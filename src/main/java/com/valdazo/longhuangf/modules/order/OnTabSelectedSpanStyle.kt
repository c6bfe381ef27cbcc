/*
 * Single shared instance of a SpanUtils callback whose body makes no change to the builder it is
 * given.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.utils.SpanUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object OnTabSelectedSpanStyle : Lambda<Unit>(1), Function1<SpanUtils, Unit> {
    override fun invoke(style: SpanUtils) {
        // Keeps the default span style.
    }
}
