/*
 * Builds the "全部" entry of the super-filter popup menu. The entry is drawn in the primary colour
 * while the filter type is 0. Tapping it clears the shared superFilterEntity, blanks the filter
 * button, refreshes the fragment and sends a RefreshOverviewFilter event.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class SuperFilterAllItem(private val fragment: MainHomeAgentFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(itemHolder: MaterialPopupMenuBuilder.ItemHolder) {
        itemHolder.label = "全部"
        if (superFilterEntity.super_filter_type == 0) {
            itemHolder.labelColor = fragment.attrColor(R.attr.colorPrimary)
        }
        // Name and id are cleared along with the type, so no stale area stays in the shared
        // entity.
        itemHolder.callback = {
            superFilterEntity.super_filter_type = 0
            superFilterEntity.super_filter_name = null
            superFilterEntity.super_filter_id = null
            fragment.binding.btnSuper.text = null
            fragment.onRefresh()
            sendEvent(RefreshOverviewFilter(null))
        }
    }
}
