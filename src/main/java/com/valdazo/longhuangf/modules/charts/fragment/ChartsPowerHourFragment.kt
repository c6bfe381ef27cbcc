/*
 * Hour tab of the power charts: it sets the shared chart view to line style, and all data handling
 * comes from the base class.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.os.Bundle
import com.zenrevia.core.annotation.Title

@Title("  时数据  ")
class ChartsPowerHourFragment : BaseChartsPowerFragment() {
    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("line")
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun initContentByLazy() {
    }
}
