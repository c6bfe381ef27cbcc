/*
 * Suspend end-of-request callback that hides the LogonActivity loading indicator, ignoring the
 * success flag.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.ext.hideLoading

class LogonRegisterEnd(private val activity: LogonActivity) : suspend (Boolean) -> Unit {

    /**
     * 请求结束执行
     *
     * [isSuccess] 是否成功
     */
    override suspend fun invoke(isSuccess: Boolean) {
        activity.hideLoading()
    }
}
