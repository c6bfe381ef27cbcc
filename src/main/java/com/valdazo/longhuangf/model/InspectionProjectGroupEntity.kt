/*
 * Adds a nullable list of child project entries to the same four fields, giving two levels.
 */
package com.valdazo.longhuangf.model

data class InspectionProjectGroupEntity(
    val children: List<InspectionProjectEntity>?,
    val id: String?,
    val pid: String?,
    val sort: String?,
    val title: String?
)
