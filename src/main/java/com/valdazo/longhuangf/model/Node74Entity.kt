/*
 * Holds four nullable strings and two nullable string lists in a data class.
 */
package com.valdazo.longhuangf.model

data class Node74Entity(
    val title: String?,
    val public_account_name: String?,
    val corporate_account: String?,
    val open_bank_name: String?,
    val attach_pic: List<String>?,
    val emc_pic: List<String>?
)
