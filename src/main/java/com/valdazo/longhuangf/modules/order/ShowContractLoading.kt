/*
 * Shows the activity's loading indicator with the message for fetching contracts.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.showLoading

fun showContractLoading(activity: AddOrderActivity) {
    activity.showLoading("获取可用合同")
}
