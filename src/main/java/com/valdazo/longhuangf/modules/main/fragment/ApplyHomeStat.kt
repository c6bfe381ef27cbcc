/*
 * Fills the home statistics area from a HomeStatAllEntity: the four charts are updated later on
 * the pager's queue, while counts, power figures and environmental totals are written at once,
 * using placeholders for missing values.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.HomeStatAllEntity

/**
 * 填充统计
 * @receiver MainHomeAgentFragment
 * @param entity HomeStatAllEntity?
 */
internal fun MainHomeAgentFragment.applyHomeStat(entity: HomeStatAllEntity?) {
    if (entity == null) throw HttpException(HttpException.Type.EMPTY)
    // Posted to the pager's message queue, so this runs after the function returns; entries 0 to 3
    // get the hour, day, month and year data.
    binding.viewStatisticsPager.post {
        chartsFragments[0].setData(entity.hour_chart, false)
        chartsFragments[1].setData(entity.day_chart, false)
        chartsFragments[2].setData(entity.month_chart, false)
        chartsFragments[3].setData(entity.year_chart, false)
    }
    binding.tvPowerAll.text = entity.all_count ?: "---"
    binding.tvPowerOnline.text = entity.online_count ?: "---"
    binding.tvPowerWarning.text = entity.warning_count ?: "---"
    binding.tvPowerWait.text = entity.wait_count ?: "---"
    powerAdapter.data[0].num = entity.day_power
    powerAdapter.data[1].num = entity.month_power
    powerAdapter.data[2].num = entity.year_power
    powerAdapter.data[3].num = entity.total_power
    powerAdapter.notifyItemRangeChanged(
        powerAdapter.headerLayoutCount, powerAdapter.data.size, "update"
    )
    // A null tree or co2 value shows as 0, e.g. "0棵".
    binding.tvLvZhi.text = "${entity.tree ?: "0"}棵"
    binding.tvCo2.text = "${entity.co2 ?: "0"}吨"
}
