/*
 * Represents a dispatch candidate as a selectable form item.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class OrderDispatchEntity(
    val admin_id: String?,
    val create_time_text: String?,
    val full_name: String?,
    val last_login_time_text: String?,
    val phone: String?,
) : BaseSelectItem(true) {
    /**
     * The item's key is admin_id and its value is full_name, and either may be null.
     */
    override fun getKey(): String? = admin_id
    override fun getValue(): String? = full_name

}
