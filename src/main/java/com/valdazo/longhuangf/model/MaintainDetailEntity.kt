/*
 * Holds one detail record as an immutable value, with equality and copy built from every property;
 * each property is nullable, so callers must handle any field being absent, including the nested
 * material list.
 */
package com.valdazo.longhuangf.model

/**
 * Amounts such as money and total_price, and all times, are kept as strings, so arithmetic or
 * ordering needs parsing first; question_pic is one string while the other picture fields are
 * lists.
 */
data class MaintainDetailEntity(
	val address: String?,
	val admin_js: String?,
	val admin_pd: String?,
	val admin_sh: String?,
	val agent_id: String?,
	val agent_name: String?,
	val area_id: String?,
	val complete_pic: List<String>?,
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
	val materiel_list: List<MaintainMaterialItemEntity>?,
	val money: String?,
	val order_id: String?,
	val order_no: String?,
	val plan: String?,
	val question_pic: String?,
	val sh_mark: String?,
	val sn_code: String?,
	val status: String?,
	val status_text: String?,
	val total_price: String?,
	val username: String?,
	val warning_code: String?,
	val warning_msg: String?,
	val warning_pic: List<String>?
)
