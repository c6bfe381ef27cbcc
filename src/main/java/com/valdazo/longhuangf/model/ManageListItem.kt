/*
 * Carries one management list row of location, power, order and contact details, each held as
 * nullable text with no parsing or checks.
 */
package com.valdazo.longhuangf.model

/**
 * Numeric-looking fields such as error_num and all_power stay strings, so callers must convert
 * them and handle null themselves.
 */
data class ManageListItem(
    val address: String?,
    val all_power: String?,
    val area_name: String?,
    val city_name: String?,
    val complete: String?,
    val component_number: String?,
    val component_power: String?,
    val dispatch: String?,
    val error_num: String?,
    val freeze_type: String?,
    val freeze_type_text: String?,
    val operation_id: String?,
    val operation_name: String?,
    val order_id: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val province_name: String?,
    val sn_code: String?,
    val unsettled: String?,
    val user_name: String?,
    val user_phone: String?
)
