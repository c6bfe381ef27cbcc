/*
 * Pairs an integer count with a nullable list of InspectionTaskOrderItem entries.
 */
package com.valdazo.longhuangf.model

data class InspectionTaskOrderEntity(
    val count: Int,
    val list: List<InspectionTaskOrderItem>?
)
