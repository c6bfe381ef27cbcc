/*
 * Opens the address picker and turns the chosen area into the shared super filter. It sets type 1,
 * a name that joins the picked levels with hyphens from province down to the deepest level, and
 * the id of that deepest level. It then shows the name on the filter button, refreshes the
 * fragment and sends a RefreshOverviewFilter event.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.valdazo.longhuangf.model.AreaEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.superFilterEntity

internal class SuperFilterPickerAction(private val fragment: MainHomeAgentFragment) : () -> Unit {
    override fun invoke() {
        PickerAddressActivity.startPicker(
            fragment.requireContext(),
            null,
            1,
            4,
        ) { province: AreaEntity.AreaItem, city: AreaEntity.AreaItem?, county: AreaEntity.AreaItem?, street: AreaEntity.AreaItem? ->
            superFilterEntity.super_filter_type = 1
            // For example, province A and city B with no county give "A-B".
            superFilterEntity.super_filter_name = buildString {
                append(province.name)
                city?.let { append("-${it.name}") }
                county?.let { append("-${it.name}") }
                street?.let { append("-${it.name}") }
            }
            // Use the most specific selected area as the filter id
            superFilterEntity.super_filter_id = street?.id ?: county?.id ?: city?.id ?: province.id
            fragment.binding.btnSuper.text = superFilterEntity.super_filter_name
            fragment.onRefresh()
            sendEvent(RefreshOverviewFilter(null))
        }
    }
}
