/*
 * Immutable, all-nullable holder for aggregate home statistics: counts, power totals and chart
 * series.
 */
package com.valdazo.longhuangf.model

/**
 * Counts arrive as String while capacity and power figures are Double, so counts need parsing
 * before arithmetic.
 */
data class HomeStatAllEntity(
    val all_count: String?,
    val capacity: Double?,
    val co2: String?,
    val day_chart: List<ChartData>?,
    val day_power: Double?,
    val hour_chart: List<ChartData>?,
    val month_chart: List<ChartData>?,
    val month_power: Double?,
    val online_count: String?,
    val total_power: Double?,
    val tree: String?,
    val wait_count: String?,
    val warning_count: String?,
    val year_chart: List<ChartData>?,
    val year_power: Double?
)
