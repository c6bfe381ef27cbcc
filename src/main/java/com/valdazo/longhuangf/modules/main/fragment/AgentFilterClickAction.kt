/*
 * Starts the agent-list request in the fragment's lifecycle scope whenever the agent filter menu
 * entry is tapped.
 */
package com.valdazo.longhuangf.modules.main.fragment

import androidx.lifecycle.lifecycleScope
import com.zenrevia.http.ext.launchRequest

internal class AgentFilterClickAction(private val fragment: MainHomeAgentFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchRequest(block = AgentFilterRequestBlock(fragment))
    }
}
