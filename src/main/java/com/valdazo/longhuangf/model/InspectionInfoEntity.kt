/*
 * Holds one inspection order record as an immutable value; every property is nullable, so a
 * missing value becomes null instead of failing construction, and each reader must null-check what
 * it uses.
 */
package com.valdazo.longhuangf.model

/**
 * Being a data class, it gets equals, hashCode, copy and toString over all properties; clock_img
 * is the only list, and pw_latitude and pw_longitude stay strings that callers must parse before
 * any numeric use.
 */
data class InspectionInfoEntity(
    val address: String?,
    val admin_id: String?,
    val area_name: String?,
    val brand: String?,
    val city_name: String?,
    val clock_img: List<String>?,
    val component_number: String?,
    val component_power: String?,
    val create_time: String?,
    val create_time_text: String?,
    val dispatching_time: String?,
    val dispatching_time_text: String?,
    val first_time: String?,
    val full_name: String?,
    val id: String?,
    val inverter_sn_code: String?,
    val model_text: String?,
    val operation_id: String?,
    val operation_name: String?,
    val order_id: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val province_name: String?,
    val pw_latitude: String?,
    val pw_longitude: String?,
    val sn_code_status: String?,
    val status: String?,
    val status_text: String?,
    val user_name: String?,
    val user_phone: String?,
)
