/*
 * Builds the popup menu entry labelled 全部 and attaches FilterAllCallback to it, so picking the
 * entry resets the filter.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

internal class FilterAllItem(private val fragment: MainHomeIndustryFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = "全部"
        // The entry is drawn in the theme's primary colour only while the filter type is 0, which
        // marks it as the current choice.
        if (superFilterEntity.super_filter_type == 0) {
            item.setLabelColor(fragment.attrColor(R.attr.colorPrimary))
        }
        item.setCallback(FilterAllCallback(fragment))
    }
}
