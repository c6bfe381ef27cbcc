/*
 * Stores a picked area in the shared super filter as type 1, shows its name on the filter button,
 * then refreshes the fragment and broadcasts an overview filter refresh.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.valdazo.longhuangf.model.AreaEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class FilterAreaPickResult(private val fragment: MainHomeIndustryFragment) :
    (AreaEntity.AreaItem, AreaEntity.AreaItem?, AreaEntity.AreaItem?, AreaEntity.AreaItem?) -> Unit {
    override fun invoke(
        province: AreaEntity.AreaItem,
        city: AreaEntity.AreaItem?,
        county: AreaEntity.AreaItem?,
        town: AreaEntity.AreaItem?
    ) {
        superFilterEntity.super_filter_type = 1
        // Each level that is not null is joined with a hyphen; a province A with city B gives A-B,
        // and a null city does not stop a later county from being added.
        val buffer = StringBuilder()
        buffer.append(province.name)
        if (city != null) {
            buffer.append("-").append(city.name)
        }
        if (county != null) {
            buffer.append("-").append(county.name)
        }
        if (town != null) {
            buffer.append("-").append(town.name)
        }
        superFilterEntity.super_filter_name = buffer.toString()
        // The id comes from the most specific level picked; with only a province and a city, the
        // city's id is stored.
        superFilterEntity.super_filter_id = town?.id ?: county?.id ?: city?.id ?: province.id
        fragment.binding.btnSuper.text = superFilterEntity.super_filter_name
        fragment.onRefresh()
        sendEvent(RefreshOverviewFilter(null))
    }
}
