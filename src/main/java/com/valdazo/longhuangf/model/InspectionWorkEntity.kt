/*
 * Holds one inspection work record, with image and project lists.
 */
package com.valdazo.longhuangf.model

data class InspectionWorkEntity(
    val admin_id: String?,
    val create_time: String?,
    val create_time_text: String?,
    val full_name: String?,
    val id: String?,
    val img: List<String>?,
    val img_type: List<InspectionImgType>?,
    val inspection_id: String?,
    val opinion: String?,
    val order_id: String?,
    val project: List<String>?,
    val status: String?,
    val status_text: String?
)
