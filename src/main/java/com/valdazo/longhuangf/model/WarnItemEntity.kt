/*
 * Holds one warning record: a warning code and message with sn_code, brand, temp, and power
 * readings for day, month, year and total.
 */
package com.valdazo.longhuangf.model

/**
 * Every field is a nullable String, so callers must handle missing values and parse any numbers
 * themselves.
 */
data class WarnItemEntity(
    val brand: String?,
    val create_time: String?,
    val day: String?,
    val id: String?,
    val month: String?,
    val power_day: String?,
    val power_month: String?,
    val power_total: String?,
    val power_year: String?,
    val sn_code: String?,
    val status: String?,
    val temp: String?,
    val warning_code: String?,
    val warning_msg: String?,
    val year: String?
)
