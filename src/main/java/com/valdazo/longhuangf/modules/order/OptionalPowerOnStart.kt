/*
 * Starts the optional-power request by showing the loading indicator with a fixed label.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.showLoading

internal suspend fun optionalPowerOnStart(activity: AddOrderActivity) {
    activity.showLoading("获取产品")
}
