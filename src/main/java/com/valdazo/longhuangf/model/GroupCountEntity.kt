/*
 * Holds two nullable counts, a name and a list of workflow_unique strings.
 */
package com.valdazo.longhuangf.model

data class GroupCountEntity(
    val count: Int?,
    val count2: Int?,
    val name: String?,
    val workflow_unique: List<String>?
)
