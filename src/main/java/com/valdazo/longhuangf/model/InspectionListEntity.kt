/*
 * Wraps a nullable list of inspection records, where null and empty stay distinct.
 */
package com.valdazo.longhuangf.model

data class InspectionListEntity(
    val list: List<InspectionItemEntity>?
)
