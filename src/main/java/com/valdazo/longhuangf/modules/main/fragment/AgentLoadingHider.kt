/*
 * Hides the fragment's loading indicator when the request finishes.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.ext.hideLoading

internal class AgentLoadingHider(private val fragment: MainHomeAgentFragment) :
    suspend (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored, so the indicator is hidden whatever value is passed.
     */
    override suspend fun invoke(it: Boolean) {
        fragment.hideLoading()
    }
}
