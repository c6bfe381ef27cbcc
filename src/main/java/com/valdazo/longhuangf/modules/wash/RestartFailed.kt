/*
 * Restart failure handler that only shows the exception message as a toast and holds no activity
 * reference.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

@Suppress("ClassName")
class RestartFailed : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        showToast(e.message)
    }
}
