/*
 * Links a group_id and name to a list whose entries may themselves be null.
 */
package com.valdazo.longhuangf.model

data class HomeIndexEnterEntity(
    val group_id: String?,
    val name: String?,
    val workflow_unique: List<String?>?
)
