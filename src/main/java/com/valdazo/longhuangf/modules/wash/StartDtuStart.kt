/*
 * Shows the activity's loading indicator with a fixed message before the request runs.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.core.ext.showLoading

class StartDtuStart(private val activity: WashInfoActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("正在开启清洗装置")
    }
}
