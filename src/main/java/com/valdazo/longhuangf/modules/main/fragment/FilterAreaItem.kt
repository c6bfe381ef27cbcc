/*
 * Builds the popup menu entry labelled 地区 and attaches FilterAreaCallback to it, so picking the
 * entry opens the address picker.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

internal class FilterAreaItem(private val fragment: MainHomeIndustryFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = "地区"
        // The entry is drawn in the theme's primary colour only while the filter type is 1, which
        // marks it as the current choice.
        if (superFilterEntity.super_filter_type == 1) {
            item.setLabelColor(fragment.attrColor(R.attr.colorPrimary))
        }
        item.setCallback(FilterAreaCallback(fragment))
    }
}
