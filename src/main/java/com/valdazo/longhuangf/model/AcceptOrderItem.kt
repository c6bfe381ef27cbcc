/*
 * Flat record of text fields, each a nullable String named in snake_case, so any field may be
 * absent and readers must handle null.
 */
package com.valdazo.longhuangf.model

data class AcceptOrderItem(
    val agent_name: String?,
    val address: String?,
    val area_name: String?,
    val city_name: String?,
    val company_name: String?,
    val component_number: String?,
    val component_power: String?,
    val cooperate_name: String?,
    val full_name: String?,
    val id: String?,
    val name: String?,
    val order_no: String?,
    val operation_name: String?,
    val province_name: String?,
    val username: String?,
    val status_text: String?,
    val accept_id: String?
)
