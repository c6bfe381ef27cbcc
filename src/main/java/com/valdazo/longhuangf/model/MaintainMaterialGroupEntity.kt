/*
 * Groups material items under a nullable group id and name, with a nullable item list.
 */
package com.valdazo.longhuangf.model

data class MaintainMaterialGroupEntity(
    val group_id: String?,
    val info: List<MaintainMaterialItemEntity>?,
    val name: String?
)
