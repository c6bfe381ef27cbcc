/*
 * Builds the filter popup section, titled for choosing a filter mode, with four entries in a fixed
 * order and the agent entry last.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder

internal class AgentFilterSection(private val fragment: MainHomeAgentFragment) :
    (MaterialPopupMenuBuilder.SectionHolder) -> Unit {
    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        section.apply {
            title = "选择筛选方式"
            item(SuperFilterAllItem(fragment))
            item(SuperFilterTypeItem(fragment))
            item(SuperFilterItemBuilder(fragment))
            item(AgentFilterItem(fragment))
        }
    }
}
