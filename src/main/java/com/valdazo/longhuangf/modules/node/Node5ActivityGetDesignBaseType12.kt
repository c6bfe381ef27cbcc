/*
 * Shows the activity's loading indicator with the message "获取选项" (fetching options).
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.showLoading

class Node5ActivityGetDesignBaseType12(private val activity: Node5Activity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("获取选项")
    }
}
