/*
 * Nullable power totals per day, month, year and overall, with counts nested in OrderCount.
 */
package com.valdazo.longhuangf.model

data class HomeStatEntity(
    val count_power_day: Double?,
    val count_power_month: Double?,
    val count_power_total: Double?,
    val count_power_year: Double?,
    val order_count: OrderCount?,
) {
    /**
     * Counts are String, while capacity, co2 and lvzhi are Double.
     */
    data class OrderCount(
        val all: String?,
        val capacity: Double?,
        val co2: Double?,
        val down: String?,
        val lvzhi: Double?,
        val normal: String?,
        val warn: String?
    )
}
