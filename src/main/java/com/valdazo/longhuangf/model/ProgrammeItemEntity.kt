package com.valdazo.longhuangf.model

import java.io.Serializable

/**
 * 实体类 - 方案列表项
 */
data class ProgrammeItemEntity(
    val admin_id: String?,
    val agent_id: String?,
    val create_admin_id: String?,
    val create_admin_name: String?,
    val create_time: String?,
    val cus_type: String?,
    val customers_id: String?,
    val end_time: String?,
    val end_time_text: String?,
    val full_name: String?,
    val id: String?,
    val remarks: String?,//描述
    val start_time: String?,
    val start_time_text: String?,
    var status: String?,
    val status_text: String?,
    val update_time: String?,
    val username: String?,
    val user_type: String?,
    val is_order: String?
) : Serializable
