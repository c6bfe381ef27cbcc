/*
 * Year tab of the power charts: it uses bar style, and its onResume only calls super, so the base
 * class still calls configData on each resume.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.zenrevia.core.annotation.Title

@Title("  年数据  ")
class ChartsPowerYearFragment : BaseChartsPowerFragment() {
    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("bar")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
    }
}
