/*
 * Builds a new list of four new chart fragments on each call, ordered hour, day, month, year. The
 * object itself is a no-argument function, so it can be passed wherever such a factory is
 * expected.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment

internal object ChartsFragmentsFactory : () -> ArrayList<BaseChartsPowerFragment> {
    override fun invoke() = arrayListOf<BaseChartsPowerFragment>(
        ChartsPowerHourFragment(),
        ChartsPowerDayFragment(),
        ChartsPowerMonthFragment(),
        ChartsPowerYearFragment()
    )
}
