/*
 * Holds a count and a list of power records; every record field is a nullable String, so power
 * totals and money amounts stay as text and any of them may be absent.
 */
package com.valdazo.longhuangf.model

/**
 * count is stored apart from list and is not derived from it, so the two can disagree, and either
 * may be null.
 */
data class PowerListEntity(
    val count: Int?,
    val list: List<PowerItemEntity>?
) {
    /**
     * None of the thirty properties has a default, so every constructor call must pass each one.
     */
    data class PowerItemEntity(
        val address: String?,
        val admin_id: String?,
        val agent_id: String?,
        val all_power: String?,
        val area_id: String?,
        val component_number: String?,
        val component_power: String?,
        val create_time: String?,
        val customer_id: String?,
        val data_id: String?,
        val day_money: String?,
        val full_name: String?,
        val hour: String?,
        val id: String?,
        val month_money: String?,
        val name: String?,
        val order_no: String?,
        val phone: String?,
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
        val username: String?,
        val workflow_unique: String?
    )
}
