/*
 * Pairs a contract name with the group it belongs to.
 */
package com.valdazo.longhuangf.model

data class ContractListItemEntity(
    val group: String?,
    val name: String?
)
