/*
 * Shows loading on the activity with a fixed message when the restart request begins.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.core.ext.showLoading

@Suppress("ClassName")
class RestartStart(private val activity: WashInfoActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("正在重启清洗装置")
    }
}
