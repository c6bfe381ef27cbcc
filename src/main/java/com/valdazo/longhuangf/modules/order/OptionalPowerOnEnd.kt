/*
 * Ends the optional-power request by hiding the activity's loading indicator.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.hideLoading

internal suspend fun optionalPowerOnEnd(activity: AddOrderActivity, flag: Boolean) {
    activity.hideLoading()
}
