/*
 * Holds one order row as flat fields, named in snake_case.
 */
package com.valdazo.longhuangf.model

/**
 * Every field, including IDs and numeric-looking values, is a nullable String, so each read needs
 * a null check.
 */
data class InspectionTaskOrderItem(
    val address: String?,
    val admin_id: String?,
    val agent_name: String?,
    val area_name: String?,
    val city_name: String?,
    val component_number: String?,
    val component_power: String?,
    val cooperate_name: String?,
    val full_name: String?,
    val id: String?,
    val operation_full_name: String?,
    val operation_id: String?,
    val operation_name: String?,
    val order_id: String?,
    val order_no: String?,
    val province_name: String?,
    val status: String?,
    val status_text: String?,
    val username: String?
)
