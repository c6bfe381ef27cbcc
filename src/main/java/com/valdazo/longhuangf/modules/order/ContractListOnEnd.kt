/*
 * Ends a contract-list request by hiding the activity's loading indicator.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.hideLoading

internal suspend fun contractListOnEnd(activity: AddOrderActivity, flag: Boolean) {
    activity.hideLoading()
}
