/*
 * Holds one element of WashListEntity.list, nesting a WashDtu, DtuLogEntity entries and a
 * WashSpace.
 */
package com.valdazo.longhuangf.model

/**
 * Every property is nullable, so readers must handle absent values.
 */
data class WashItemEntity(
        val address : String?,
        val area_id : String?,
        val dtu : WashDtu?,
        val dtu_log : List<DtuLogEntity>?,
        val id : String?,
        val is_device : String?,
        val is_dtu : String?,
        val order_id : String?,
        val order_no : String?,
        val space : WashSpace?,
        val username : String?
)
