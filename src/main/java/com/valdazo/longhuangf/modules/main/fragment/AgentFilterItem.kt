/*
 * Fills in the popup menu entry for the agent filter: a fixed label, a highlight when that filter
 * is active, and a tap callback.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

internal class AgentFilterItem(private val fragment: MainHomeAgentFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = "代理商"
        // Highlight the entry when the agent filter (type 3) is the active one
        if (superFilterEntity.super_filter_type == 3) item.labelColor =
            fragment.attrColor(R.attr.colorPrimary)
        // The tap does not switch the filter by itself; it runs AgentFilterClickAction, which
        // fetches the agent list first.
        item.callback = AgentFilterClickAction(fragment)
    }
}
