/*
 * Pairs a nullable list of programme items with nullable date and calendar parts.
 */
package com.valdazo.longhuangf.model

data class ProgrammeEntity(
    val data: List<ProgrammeItemEntity>?,
    val date: String?,
    val day: String?,
    val month: String?,
    val week: String?,
    val year: String?
)
