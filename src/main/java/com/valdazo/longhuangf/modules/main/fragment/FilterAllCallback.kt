/*
 * Popup menu action that resets the shared super filter to type 0 with no name or id, clears the
 * filter button text, then refreshes the fragment and broadcasts an overview filter refresh.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class FilterAllCallback(private val fragment: MainHomeIndustryFragment) : () -> Unit {
    override fun invoke() {
        superFilterEntity.super_filter_type = 0
        superFilterEntity.super_filter_name = null
        superFilterEntity.super_filter_id = null
        fragment.binding.btnSuper.text = null
        // The shared filter is fully reset before the refresh so that the reload reads the cleared
        // values.
        fragment.onRefresh()
        sendEvent(RefreshOverviewFilter(null))
    }
}
