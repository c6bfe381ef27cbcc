/*
 * Shared object used as a one-argument SpanUtils callback; calling it leaves the builder
 * untouched.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.utils.SpanUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object OnTabSelectedStyle4 : Lambda<Unit>(1), Function1<SpanUtils, Unit> {
    override fun invoke(style: SpanUtils) {
        // Keeps the default span style.
    }
}
