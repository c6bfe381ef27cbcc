/*
 * Shows the loading indicator with a fixed label when a product request starts.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.showLoading

internal suspend fun productOnStart(activity: AddOrderActivity) {
    activity.showLoading("获取产品")
}
