/*
 * Suspend success callback that toasts the message, or a default when null, then finishes the
 * activity.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.ext.showToast

class LogonRegisterSuccess(private val activity: LogonActivity) : suspend (String?) -> Unit {

    /**
     * [msg] 注册成功消息
     */
    override suspend fun invoke(msg: String?) {
        (msg ?: "注册成功").showToast()
        activity.finish()
    }
}
