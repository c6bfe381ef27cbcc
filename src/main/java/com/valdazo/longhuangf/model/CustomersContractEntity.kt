/*
 * Holds a count and a list of contract records, each pairing customer text fields with string
 * lists for contract, confirmed and uploaded entries.
 */
package com.valdazo.longhuangf.model

data class CustomersContractEntity(
    val count: Int?,
    val list: List<ContractItemEntity>?
) {
    /**
     * Every property is nullable, so readers must handle absent values.
     */
    data class ContractItemEntity(
        val address: String?,
        val area: String?,
        val area_id: String?,
        val c_t: String?,
        val confirm_contract: List<String>?,
        val confirm_sign: String?,
        val contract: List<String>?,
        val id: String?,
        val is_bank_profit: String?,
        val is_bank_profit_show: String?,
        val order_no: String?,
        val phone: String?,
        val sign: String?,
        val uplode_contract: List<String>?,
        val uplode_sign: String?,
        val username: String?
    )
}
