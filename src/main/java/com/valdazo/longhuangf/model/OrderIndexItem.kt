/*
 * Carries one order record where every field is a nullable String, so any value, including ids and
 * times, may be absent and is held as text.
 */
package com.valdazo.longhuangf.model

/**
 * Only workflow_name and workflow_unique are var, so only those two can change after construction.
 */
data class OrderIndexItem(
    val address: String?,
    val admin_id: String?,
    val admin_name: String?,
    val agent_id: String?,
    val all_power: String?, // 账户算力
    val area_id: String?,
    val area_text: String?,
    val c_t: String?,
    val create_time: String?,
    val customer_id: String?,
    val data_id: String?,
    val group_id: String?,
    val id: String?,
    val id_card: String?,
    val is_m: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val product_id: String?,
    val product_name: String?,
    val prototype_id: String?,
    val user_name: String?,
    val user_phone: String?,
    var workflow_name:String?,
    var workflow_unique:String?
)
