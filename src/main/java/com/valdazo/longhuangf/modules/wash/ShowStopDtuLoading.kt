/*
 * Passes a fixed message about closing the cleaning device to the activity's showLoading
 * extension.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.core.ext.showLoading

suspend fun showStopDtuLoading(activity: WashInfoActivity) {
    activity.showLoading("正在关闭清洗装置")
}
