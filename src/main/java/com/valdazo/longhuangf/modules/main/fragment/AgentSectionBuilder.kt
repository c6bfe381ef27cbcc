/*
 * Builds the one titled section of the agent popup, adding one item per agent in list order.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.AgentItemEntity

internal class AgentSectionBuilder(
    private val list: List<AgentItemEntity>,
    private val fragment: MainHomeAgentFragment
) : (MaterialPopupMenuBuilder.SectionHolder) -> Unit {
    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        section.title = "选择代理商"
        // An empty list adds no items, but AgentMenuShower throws before building in that case.
        list.forEach { data ->
            section.item(AgentItemBuilder(data, fragment))
        }
    }
}
