/*
 * Shows the message of a failed agent-list HTTP request as a toast.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

internal class AgentListFailed : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        e.message.showToast()
    }
}
