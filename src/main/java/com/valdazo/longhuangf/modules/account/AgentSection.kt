/*
 * Adds one AgentItem row to the popup section for each agent-team entity, in list order, so an
 * empty list adds no rows.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.SelfAgentEntity

/** 登录-选择代理商团队-选择列表 */
internal class AgentSection(
    private val list: List<SelfAgentEntity>,
    private val activity: LogonActivity
) : (MaterialPopupMenuBuilder.SectionHolder) -> Unit {
    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        list.forEach { entity -> section.item(AgentItem(entity, activity)) }
    }

}
