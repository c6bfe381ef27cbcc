/*
 * Shows a loading indicator with a registering message on the logon screen.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.ext.showLoading

internal class RegisterLoading(private val activity: LogonActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.showLoading("正在注册")
    }
}
