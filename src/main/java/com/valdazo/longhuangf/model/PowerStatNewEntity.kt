/*
 * Holds capacity and four power totals, each a nullable String.
 */
package com.valdazo.longhuangf.model

data class PowerStatNewEntity(
    val capacity: String?,
    val day_power: String?,
    val month_power: String?,
    val total_power: String?,
    val year_power: String?
)
