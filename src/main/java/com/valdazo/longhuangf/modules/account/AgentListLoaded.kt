/*
 * Handles a loaded agent list by showing a popup menu of agents anchored to the agent button, then
 * clears any chosen admin.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.popupMenu
import com.valdazo.longhuangf.model.SelfAgentEntity

internal class AgentListLoaded(private val activity: LogonActivity) : suspend (List<SelfAgentEntity>?) -> Unit {
    override suspend fun invoke(data: List<SelfAgentEntity>?) {
        if (data.isNullOrEmpty()) {
            activity.agentId = null
            activity.binding.btnSelectAgent.text = null
            // Throwing here skips the admin reset below, so only the agent selection is cleared.
            throw NullPointerException("代理商团队列表为空")
        } else {
            popupMenu {
                setOverlapAnchor(true)
                // Matches the menu width to the button's current width.
                setFixedWidth(activity.binding.btnSelectAgent.width)
                section(AgentSection(data, activity))
            }.show(activity, activity.binding.btnSelectAgent)
        }

        activity.adminId = null
        activity.binding.btnSelectAdmin.text = null
    }
}
