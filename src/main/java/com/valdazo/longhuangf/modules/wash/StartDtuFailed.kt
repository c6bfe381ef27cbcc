/*
 * On failure, shows the exception's message as a toast and leaves the activity unchanged.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

class StartDtuFailed : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        showToast(e.message)
    }
}
