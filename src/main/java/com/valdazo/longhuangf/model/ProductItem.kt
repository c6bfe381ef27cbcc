/*
 * Holds one product record as a selectable item, keyed by its id and labelled by its name.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class ProductItem(
    val area_id: List<String>?,
    val create_time: String?,
    val create_time_text: String?,
    val id: String?,
    val is_cheak: String?,
    val mark: String?,
    val name: String?,
    val status: String?,
    val type: String?,
    val type_text: String?
) : BaseSelectItem(true) {
    /**
     * Key is null whenever id is null.
     */
    override fun getKey(): String? {
        return id
    }

    override fun getValue(): String? {
        return name
    }
}
