/*
 * Configures the agent popup to match the anchor button's width and overlap it, with one section
 * listing the agents.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.AgentItemEntity

internal class AgentPopupMenuBuilder(
    private val fragment: MainHomeAgentFragment,
    private val list: List<AgentItemEntity>
) : (MaterialPopupMenuBuilder) -> Unit {
    override fun invoke(popupMenu: MaterialPopupMenuBuilder) {
        // The width is read when the menu is built, so it follows the button's laid-out width at
        // that moment.
        popupMenu.fixedWidth = fragment.binding.btnSuper.width
        popupMenu.overlapAnchor = true
        popupMenu.section(AgentSectionBuilder(list, fragment))
    }
}
