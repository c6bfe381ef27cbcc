/*
 * Lets a company record act as a selectable item, keyed by id and shown by company name.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class CompanyListItemEntity(
    val company_name: String?,
    val id: String?,
    val status: String?
) : BaseSelectItem(true)  {
    override fun getKey()= id

    override fun getValue() = company_name
}
