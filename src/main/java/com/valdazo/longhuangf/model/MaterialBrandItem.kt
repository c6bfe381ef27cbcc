/*
 * Brand entry that can act as a selection item, labelled by brand_name.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class MaterialBrandItem(
    val brand_name: String?,
    val id: String?,
    val materiel_id: String?,
    val type: String?
) :BaseSelectItem(true) {

    /**
     * Keys on materiel_id, not on id.
     */
    override fun getKey(): String? {
        return materiel_id
    }

    override fun getValue(): String? {
        return brand_name
    }
}
