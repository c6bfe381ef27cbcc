/*
 * Fills the home statistics view from a loaded entity, and turns a null entity into an EMPTY
 * HttpException. The four charts receive hour, day, month and year data by index. Each count text
 * view falls back to "---" when its value is null. Adapter items 0 to 3 take day, month, year and
 * total power.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.HomeStatAllEntity

internal class HomeStatSuccessHandler(private val fragment: MainHomeIndustryFragment) :
    suspend (HomeStatAllEntity?) -> Unit {
    override suspend fun invoke(entity: HomeStatAllEntity?) {
        if (entity == null) throw HttpException(HttpException.Type.EMPTY)
        // Chart updates run later through post, so they land after the text and adapter updates
        // below, which run immediately.
        fragment.binding.viewStatisticsPager.post {
            fragment.chartsFragments[0].setData(entity.hour_chart, false)
            fragment.chartsFragments[1].setData(entity.day_chart, false)
            fragment.chartsFragments[2].setData(entity.month_chart, false)
            fragment.chartsFragments[3].setData(entity.year_chart, false)
        }
        fragment.binding.tvPowerAll.text=entity.all_count ?: "---"
        fragment.binding.tvPowerOnline.text=entity.online_count ?: "---"
        fragment.binding.tvPowerWarning.text=entity.warning_count ?: "---"
        fragment.binding.tvPowerWait.text=entity.wait_count ?: "---"
        fragment.powerAdapter.data[0].num = entity.day_power
        fragment.powerAdapter.data[1].num = entity.month_power
        fragment.powerAdapter.data[2].num = entity.year_power
        fragment.powerAdapter.data[3].num = entity.total_power
        // The start position is shifted by the header count, and the "update" payload lets the
        // bind code refresh only the changed parts.
        fragment.powerAdapter.notifyItemRangeChanged(fragment.powerAdapter.headerLayoutCount,
            fragment.powerAdapter.data.size, "update")
    }
}
