/*
 * Holds bank card details tied to profit; only the picture list is nullable.
 */
package com.valdazo.longhuangf.model

data class ProfitBankEntity(
    val bankcard_profit_pic: List<String>?,
    val bank_name_proift: String,
    val bank_no_profit: String,
    val bank_title_profit: String,
    val reserved_phone_proift: String
)
