package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.hideLoading

/** Hides the activity's loading indicator when the request finishes. */
internal class OptionalPowerLoadingHider(private val activity: Node51Activity) : suspend (Boolean) -> Unit {
    /**
     * Runs whatever the result is, so the indicator is hidden on success and on failure alike.
     */
    override suspend fun invoke(result: Boolean) {
        activity.hideLoading()
    }
}
