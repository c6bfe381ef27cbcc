/*
 * Data holder with nullable material items and two nullable string lists.
 */
package com.valdazo.longhuangf.model

data class Node54Entity(
    val materiel_info: List<MaintainMaterialItemEntity>?,
    val recommendation: List<String>?,
    val quote_pic: List<String>?,
)
