/*
 * Plain holder of fourteen nullable strings with no parsing or checks, so any field, including
 * order_id and node_id, may be null; equality compares all fields.
 */
package com.valdazo.longhuangf.model

data class Node2Entity(
    val admin_id:String?,
    val admin_name:String?,
    val c_t:String?,
    val create_time:String?,
    val is_agree:String?,
    val is_agree_name:String?,
    val node_id:String?,
    val node_name:String?,
    val opinion:String?,
    val order_id:String?,
    val prototype_id:String?,
    val title:String?,
    val workflow_name:String?,
    val workflow_unique:String?

)
