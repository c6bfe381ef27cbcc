/*
 * Holds one shared list of the four power chart fragments, in hour, day, month, year order.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment

import kotlin.collections.arrayListOf

/**
 * Lazy creation runs only once, so every reader gets the same fragment instances.
 */
val ChartsFragments by lazy {
    arrayListOf<BaseChartsPowerFragment>(
        ChartsPowerHourFragment(),
        ChartsPowerDayFragment(),
        ChartsPowerMonthFragment(),
        ChartsPowerYearFragment()
    )
}
