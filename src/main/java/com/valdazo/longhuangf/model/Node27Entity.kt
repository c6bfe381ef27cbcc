/*
 * Pairs a nullable string list with a nullable list of MaintainMaterialItemEntity entries.
 */
package com.valdazo.longhuangf.model

data class Node27Entity(
    val construction_contract: List<String?>?,
    val materiel_info: List<MaintainMaterialItemEntity?>?
)
