package com.valdazo.longhuangf.model

/**
 * The construction crew of an order: admin_id is the chosen worker's id and full_name the name shown
 * for it; the two times are date strings.
 */
data class Node11Entity(
    val admin_id: String?,
    val full_name: String?,
    val admin_phone: String?,
    val start_time: String?,
    val end_time: String?
)
