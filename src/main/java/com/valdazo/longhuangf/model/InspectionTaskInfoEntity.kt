/*
 * Holds the details of one inspection task as plain nullable fields covering location, component,
 * operator and status data, with no logic tying the values together.
 */
package com.valdazo.longhuangf.model

/**
 * Coordinates, component count and power are kept as strings, so callers must parse them before
 * numeric use and handle null or malformed text.
 */
data class InspectionTaskInfoEntity(
    val address: String?,
    val agent_name: String?,
    val area_name: String?,
    val city_name: String?,
    val clock_img: List<String>?,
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
    val pw_latitude: String?,
    val pw_longitude: String?,
    val status: String?,
    val status_text: String?,
    val username: String?
)
