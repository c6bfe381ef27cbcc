/*
 * Suspend callback that shows a loading indicator with a fixed message on the given activity.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.showLoading

internal class AuthLoadingStartAction(
    private val activity: OrderInfoEditActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("获取流程信息")
    }
}
