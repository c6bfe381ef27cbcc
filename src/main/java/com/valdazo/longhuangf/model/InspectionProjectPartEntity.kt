/*
 * Holds one nullable-field record for a project part and its list of child groups.
 */
package com.valdazo.longhuangf.model

data class InspectionProjectPartEntity(
    val bind: String?,
    val children: List<InspectionProjectGroupEntity>?,
    val id: String?,
    val pid: String?,
    val sort: String?,
    val title: String?
)
