/*
 * Makes an industry node a BaseSelectItem, with unique_name as its key and name as its value.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class IndustryNodeEntity(
    val name: String?,
    val unique_name: String?
) : BaseSelectItem() {
    override fun getKey(): String? {
        return unique_name
    }

    override fun getValue(): String? {
        return name
    }
}
