/*
 * Holds one role list row and offers it as a select item keyed by id and shown by full name.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class RoleListItemEntity(
    val id: String?,
    val create_time_text: String?,
    val full_name: String?,
    val last_login_time_text: String?,
    val phone: String?
) : BaseSelectItem() {
    /**
     * Both key and value can be null, since id and full_name are nullable.
     */
    override fun getKey(): String? = id
    override fun getValue(): String? = full_name
}
