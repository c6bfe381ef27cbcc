/*
 * Builds one agent-team row in the logon popup, labelled with the entity's name, and wires a tap
 * on the row to AgentSelectAction.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.SelfAgentEntity

/** 登录-选择代理商团队-选择列表项目 */
internal class AgentItem(
    private val entity: SelfAgentEntity,
    private val activity: LogonActivity
) : (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = entity.name
        // Only the row whose id matches the activity's current agentId gets the primary theme
        // color, which marks the current choice.
        if (activity.agentId == entity.id) item.labelColor =
            activity.attrColor(R.attr.colorPrimary)
        item.callback = AgentSelectAction(activity, entity)
    }


}
