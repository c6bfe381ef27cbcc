/*
 * Immutable record of nine nullable strings and one nullable string list; any field may be absent.
 */
package com.valdazo.longhuangf.model

data class Node69Entity(
    val admin_id: String?,
    val admin_name: String?,
    val daily: List<String>?,
    val fee_type: String?,
    val fee_type_t: String?,
    val fee_money: String?,
    val occur_time: String?,
    val remark: String?,
    val create_time: String?,
    val full_name: String?
)
