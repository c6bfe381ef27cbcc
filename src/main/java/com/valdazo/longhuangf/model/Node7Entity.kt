/*
 * Holds one application record: nullable text fields for times, status, signer and storehouse,
 * plus a nullable list of nested item rows.
 */
package com.valdazo.longhuangf.model

data class Node7Entity(
    val apply_no: String?,
    val cancel_time_text: String?,
    val confirm_time_text: String?,
    val create_time_text: String?,
    val list: List<Node7ItemEntity>?,
    val signer: String?,
    val signing_time: String?,
    val status_text: String?,
    val storehouse_info: String?
) {
    /**
     * All values, even num and price, are Strings, so totals need parsing first.
     */
    data class Node7ItemEntity(
        val create_time: String?,
        val id: String?,
        val materiel_group: String?,
        val materiel_group_text: String?,
        val materiel_id: String?,
        val materiel_name: String?,
        val materiel_no: String?,
        val num: String?,
        val order_id: String?,
        val price: String?
    )
}
