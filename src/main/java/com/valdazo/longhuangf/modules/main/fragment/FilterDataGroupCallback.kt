/*
 * Popup menu action for one data group: stores it as filter type 2 with its name and id in the
 * shared super filter, puts the name on the filter button, refreshes the fragment and broadcasts
 * an overview filter refresh.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.valdazo.longhuangf.model.DataGroupEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class FilterDataGroupCallback(
    private val data: DataGroupEntity,
    private val fragment: MainHomeIndustryFragment
) : () -> Unit {
    override fun invoke() {
        superFilterEntity.super_filter_type = 2
        superFilterEntity.super_filter_name = data.name
        superFilterEntity.super_filter_id = data.id
        fragment.binding.btnSuper.text = superFilterEntity.super_filter_name
        fragment.onRefresh()
        sendEvent(RefreshOverviewFilter(null))
    }
}
