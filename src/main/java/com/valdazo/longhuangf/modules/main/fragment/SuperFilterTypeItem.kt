/*
 * Builds the region menu item and hands its selection to SuperFilterPickerAction.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

class SuperFilterTypeItem(private val fragment: MainHomeAgentFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.setLabel("地区")
        // The label turns the theme's primary colour only when the region filter (type 1) is
        // already active.
        if (superFilterEntity.super_filter_type == 1) {
            item.setLabelColor(fragment.attrColor(R.attr.colorPrimary))
        }
        item.setCallback(SuperFilterPickerAction(fragment))
    }
}
