/*
 * Adapts an id/name pair to BaseSelectItem, with id as the key and name as the value; either may
 * be null.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class OrderConfigItemEntity(
    val id: String?,
    val name: String?
) : BaseSelectItem() {
    override fun getKey(): String?{
        return id
    }

    override fun getValue(): String? {
        return name
    }
}
