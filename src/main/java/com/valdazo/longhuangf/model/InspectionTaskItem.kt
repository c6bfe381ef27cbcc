/*
 * Holds one row of an inspection task list, with every field a nullable string.
 */
package com.valdazo.longhuangf.model

/**
 * should_num, already_num, success_num and error_num are strings, so parse them and allow for null
 * before doing arithmetic.
 */
data class InspectionTaskItem(
    val admin_id: String?,
    val already_num: String?,
    val create_time: String?,
    val create_time_text: String?,
    val error_num: String?,
    val full_name: String?,
    val id: String?,
    val operation_id: String?,
    val operation_name: String?,
    val should_num: String?,
    val success_num: String?,
    val title: String?
)
