/*
 * Puts the statistics area into its empty state: the charts are cleared on the pager's queue, the
 * four counters show "---", and the power items lose their numbers before one range refresh.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException

/**
 * 错误提示
 * @receiver MainHomeAgentFragment
 * @param e HttpException
 */
internal fun MainHomeAgentFragment.showHomeStatError(e: HttpException) {
    binding.viewStatisticsPager.post {
        chartsFragments.forEach { it.setData(null, false) }
    }
    binding.tvPowerAll.text = "---"
    binding.tvPowerOnline.text = "---"
    binding.tvPowerWarning.text = "---"
    binding.tvPowerWait.text = "---"
    powerAdapter.data[0].num = null
    powerAdapter.data[1].num = null
    powerAdapter.data[2].num = null
    powerAdapter.data[3].num = null
    powerAdapter.notifyItemRangeChanged(
        powerAdapter.headerLayoutCount, powerAdapter.data.size, "update"
    )
}
