/*
 * Hides the activity's loading indicator when the agent-list request ends; the Boolean is ignored.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.ext.hideLoading

internal class AgentListFinished(private val activity: LogonActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        activity.hideLoading()
    }
}
