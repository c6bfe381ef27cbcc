/*
 * Models a maintenance list as an optional count plus an optional list of nested item records.
 * Nothing here ties count to the list's size, so either may be null or the two may differ.
 */
package com.valdazo.longhuangf.model

data class MaintainListEntity(
    val count: Int?,
    val list: List<MaintainItemEntity>?
) {
    /**
     * Every one of the thirty-one properties is a nullable String, so any of them, including id
     * and status, may be null and no type conversion happens here. As a data class, its equality
     * compares all of them.
     */
    data class MaintainItemEntity(
        val address: String?,
        val admin_js: String?,
        val admin_pd: String?,
        val admin_sh: String?,
        val agent_id: String?,
        val agent_name: String?,
        val area_id: String?,
        val complete_pic: String?,
        val create_time: String?,
        val cus_phone: String?,
        val end_time: String?,
        val full_name: String?,
        val hand_time: String?,
        val id: String?,
        val is_over: String?,
        val ma_phone: String?,
        val maintain_id: String?,
        val make: String?,
        val money: String?,
        val order_id: String?,
        val order_no: String?,
        val plan: String?,
        val question_pic: String?,
        val sh_mark: String?,
        val sn_code: String?,
        val status: String?,
        val status_text: String?,
        val username: String?,
        val warning_code: String?,
        val warning_msg: String?,
        val warning_pic: String?
    )
}
