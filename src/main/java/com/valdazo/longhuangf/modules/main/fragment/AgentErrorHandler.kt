/*
 * Shows an HTTP error's message to the user as a toast.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

internal class AgentErrorHandler : suspend (HttpException) -> Unit {
    /**
     * The message is passed straight to showToast, with no fallback text added here.
     */
    override suspend fun invoke(e: HttpException) {
        e.message.showToast()
    }
}
