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
     * The admin id is the selection key and the full name is the shown label.
     */
    override val key: String?
        get() = admin_id
    override val value: String?
        get() = full_name

}
