/*
 * Builds the group item of the filter menu, tints it when the group filter is active, and opens
 * the group request when tapped.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

internal class SuperFilterItemBuilder(private val fragment: MainHomeAgentFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = "分组"
        // The label is tinted with the theme's colorPrimary only when the shared filter type is 2.
        if (superFilterEntity.super_filter_type == 2) {
            item.labelColor = fragment.attrColor(R.attr.colorPrimary)
        }
        item.callback = SuperFilterRequestCallback(fragment)
    }
}
