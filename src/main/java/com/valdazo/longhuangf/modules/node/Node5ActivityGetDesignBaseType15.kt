/*
 * Hides the activity's loading indicator; the Boolean argument is ignored, so it hides in every
 * case.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.hideLoading

class Node5ActivityGetDesignBaseType15(
    private val activity: Node5Activity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        activity.hideLoading()
    }
}
