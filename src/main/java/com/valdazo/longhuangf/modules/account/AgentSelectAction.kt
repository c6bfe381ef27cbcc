/*
 * Applies a tapped agent-team row to the logon activity's selection and to the button text.
 */
package com.valdazo.longhuangf.modules.account

import com.valdazo.longhuangf.model.SelfAgentEntity

/** 登录-选择代理商团队-选择变更显示 */
internal class AgentSelectAction(
    private val activity: LogonActivity,
    private val entity: SelfAgentEntity
) : () -> Unit {
    override fun invoke() {
        activity.agentId = entity.id
        activity.binding.btnSelectAgent.text = entity.name
        // A null or empty name clears agentId again, so nothing stays selected.
        if (entity.name.isNullOrEmpty()) activity.agentId = null
    }

}
