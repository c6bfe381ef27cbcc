/*
 * Each call builds a new list of four chart fragments in hour, day, month, year order, the same
 * order applyHomeStat uses when it indexes its charts.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment

internal val ChartsFragmentsProvider = {
    arrayListOf<BaseChartsPowerFragment>(
        ChartsPowerHourFragment(),
        ChartsPowerDayFragment(),
        ChartsPowerMonthFragment(),
        ChartsPowerYearFragment()
    )
}
