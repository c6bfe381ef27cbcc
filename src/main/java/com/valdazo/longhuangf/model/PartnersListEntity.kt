package com.valdazo.longhuangf.model

import android.os.Parcelable
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import kotlinx.parcelize.Parcelize

/**
 * 合作方列表; count may differ from the list size.
 */
data class PartnersListEntity(
    val count: Int?,
    val list: List<PartnersItemEntity>?
) {
    /**
     * One partner as partners/add stored it. As a select option its key is the id and its label the
     * partner title.
     */
    @Parcelize
    data class PartnersItemEntity(
        val id: String?,
        val type: String?,// 1 居间人 2 小E 3 设计院 4 荷载
        val partner_title: String?,
        val name: String?,
        val phone: String?,
        val strength: String?,
        val relationship: String?,
        val is_speciality: String?,
        val address: String?,
        val career: String?,
        val filings: String?,
        val grid_tied: String?,
        val is_other: String?,
        val existing_projects: String?,
        val small_e: String?,
        val pay_in: String?,
        val follow_one: String?,
        val follow_two: String?,
        val follow_three: String?,
        val taxpayer_no: String?,
        val business_no: String?,
        val ticket_address: String?,
        val legal_identity_no: String?,
        val public_account_name: String?,
        val corporate_account: String?,
        val open_bank_name: String?,
        val company_address: String?,
        val company_management: String?,
        val wh_addr: String?,
        val remarks: String?,
        val create_time_text: String?
    ) : BaseSelectItem(), Parcelable {
        /**
         * Key and label come straight from the fields with no fallback, so a partner without an id
         * or title gives a null key or label.
         */
        override fun getKey(): String? = id
        override fun getValue(): String? = partner_title
    }
}
