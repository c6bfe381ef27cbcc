/*
 * Holds one station record as plain immutable values: totals and identifiers, four chart lists, a
 * list of SnInfoEntity device records with their own chart lists, and one Weather value. Nothing
 * here computes anything; equality, hashing and copy come from the data class declarations. Every
 * property in all three classes is nullable, and numeric-looking values are stored as String, so
 * readers must handle null and parse the text themselves.
 */
package com.valdazo.longhuangf.model

/**
 * No parameter has a default, so a caller must pass every argument, even if only as null; copy()
 * changes single fields and keeps the rest.
 */
data class PowerInfoEntity(
    val address: String?,
    val admin_id: String?,
    val agent_id: String?,
    val all_power: String?,
    val area_id: String?,
    val average: String?,
    val co2: String?,
    val component_number: String?,
    val component_power: String?,
    val create_time: String?,
    val customer_id: String?,
    val data_id: String?,
    val day_chart: List<ChartData>?,
    val day_money: String?,
    val full_name: String?,
    val hour: String?,
    val hour_chart: List<ChartData>?,
    val id: String?,
    val is_best: String?,
    val month_chart: List<ChartData>?,
    val month_money: String?,
    val name: String?,
    val order_no: String?,
    val phone: String?,
    val power_list: List<SnInfoEntity>?,
    val product_id: String?,
    val prototype_id: String?,
    val remain_unique: String?,
    val status: String?,
    val status_text: String?,
    val total_day_power: String?,
    val total_money: String?,
    val total_month_power: String?,
    val total_power: String?,
    val total_year_power: String?,
    val tree: String?,
    val username: String?,
    val warn_count: String?,
    val weather: Weather?,
    val workflow_unique: String?,
    val year_chart: List<ChartData>?
) {
    /**
     * Declared nested, not inner, so an instance needs no enclosing PowerInfoEntity; warnCount is
     * camelCase while its neighbours use underscores, so code matching these by name must use each
     * spelling exactly.
     */
    data class SnInfoEntity(
        val brand: String?,
        val co2: String?,
        val create_time: String?,
        val day: String?,
        val day_chart: List<ChartData>?,
        val fac: String?,
        val hour_chart: List<ChartData>?,
        val id: String?,
        val ip: String?,
        val month: String?,
        val month_chart: List<ChartData>?,
        val pac: String?,
        val power_day: String?,
        val power_month: String?,
        val power_total: String?,
        val power_year: String?,
        val sn_code: String?,
        val status: String?,
        val temp: String?,
        val tree: String?,
        val warnCount: String?,
        val warning_code: String?,
        val warning_msg: String?,
        val year: String?,
        val year_chart: List<ChartData>?
    )

    /**
     * sun_begin_end is a list, not a pair, so nothing guarantees two entries; check its size
     * before indexing.
     */
    data class Weather(
        val hour: String?,
        val precip: String?,
        val sun_begin_end: List<String>?,
        val temperature: String?,
        val temperature_max: String?,
        val temperature_min: String?,
        val weather: String?,
        val weather_pic: String?,
        val wind_direction: String?,
        val wind_power: String?
    )
}
