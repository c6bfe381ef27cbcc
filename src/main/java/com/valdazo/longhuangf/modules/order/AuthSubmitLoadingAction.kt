package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.showLoading

/**
 * Suspend callback that shows a loading indicator with a fixed message on the given activity.
 */
internal class AuthSubmitLoadingAction(
    private val activity: OrderInfoEditActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("提交中")
    }
}
