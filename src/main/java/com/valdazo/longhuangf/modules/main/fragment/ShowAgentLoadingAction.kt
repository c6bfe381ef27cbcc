/*
 * Shows the fragment's loading indicator while agents are fetched.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.ext.showLoading

internal class ShowAgentLoadingAction(private val fragment: MainHomeAgentFragment) :
    suspend () -> Unit {
    override suspend fun invoke() {
        fragment.showLoading("获取代理商")
    }
}
