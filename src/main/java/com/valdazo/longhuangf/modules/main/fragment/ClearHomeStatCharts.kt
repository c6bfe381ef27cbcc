/*
 * Posts a reset of every chart's data to null onto the statistics pager's queue.
 */
package com.valdazo.longhuangf.modules.main.fragment

/**
 * 清空
 */
internal fun MainHomeAgentFragment.clearHomeStatCharts() {
    binding.viewStatisticsPager.post {
        chartsFragments.forEach { it.setData(null) }
    }
}
