/*
 * Hides the activity's loading indicator when the request ends, ignoring the Boolean it receives.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.core.ext.hideLoading

class StartDtuEnd(private val activity: WashInfoActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
