/*
 * Holds one titled project entry whose id, pid and sort are nullable strings.
 */
package com.valdazo.longhuangf.model

data class InspectionProjectEntity(
    val id: String?,
    val pid: String?,
    val sort: String?,
    val title: String?
)
