/*
 * Pairs an integer count with a nullable list of InspectionTaskItem entries.
 */
package com.valdazo.longhuangf.model

data class InspectionTaskListEntity(
    val count: Int,
    val list: List<InspectionTaskItem>?
)
