/*
 * One shared instance of a SpanUtils styling callback that does nothing with the builder it
 * receives.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.utils.SpanUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object OnTabSelectedStyle8 : Lambda<Unit>(1), Function1<SpanUtils, Unit> {
    override fun invoke(style: SpanUtils) {
        // Keeps the default span style.
    }
}
