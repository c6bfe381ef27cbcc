/*
 * Holds one inspection record as an immutable value in which every field is nullable, so a missing
 * value stays null instead of blocking construction.
 */
package com.valdazo.longhuangf.model

/**
 * Coordinates, ids and times are all kept as strings. Several values come paired with a matching
 * _text field, and clock_img holds elements of any type.
 */
data class InspectionItemEntity(
    val address: String?,
    val admin_id: String?,
    val area_name: String?,
    val city_name: String?,
    val clock_img: List<Any?>?,
    val component_number: String?,
    val component_power: String?,
    val create_time: String?,
    val create_time_text: String?,
    val dispatching_time: String?,
    val dispatching_time_text: String?,
    val full_name: String?,
    val id: String?,
    val model_text: String?,
    val operation_id: String?,
    val operation_name: String?,
    val order_id: String?,
    val order_type: String?,
    val order_type_text: String?,
    val province_name: String?,
    val pw_latitude: String?,
    val pw_longitude: String?,
    val status: String?,
    val status_text: String?,
    val task_id: String?,
    val user_name: String?,
    val user_phone: String?
)
