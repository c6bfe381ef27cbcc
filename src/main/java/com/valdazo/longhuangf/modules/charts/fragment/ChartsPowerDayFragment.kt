/*
 * Day tab of the power charts: it sets the shared chart view to bar style, and all data handling
 * comes from the base class.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.zenrevia.core.annotation.Title

@Title("  日数据  ")
class ChartsPowerDayFragment : BaseChartsPowerFragment() {
    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("bar")
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
    }
}
