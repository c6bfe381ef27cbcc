/*
 * Fills one popup menu item with an agent's name and a click callback that selects that agent.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.AgentItemEntity

internal class AgentItemBuilder(
    private val data: AgentItemEntity,
    private val fragment: MainHomeAgentFragment
) : (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = data.name
        // Each item gets its own AgentSelectAction, which captures this agent's data and the
        // fragment.
        item.callback = AgentSelectAction(data, fragment)
    }
}
