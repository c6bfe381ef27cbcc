/*
 * Nested as WashItemEntity.space: string identifiers and labels plus a WashDevice list.
 */
package com.valdazo.longhuangf.model

/**
 * Data class equality compares every field, including the device list.
 */
data class WashSpace(
        val auto_cleaning_id : String?,
        val device : List<WashDevice>?,
        val device_id : String?,
        val domain : String?,
        val gb_id : String?,
        val group_id : String?,
        val id : String?,
        val name : String?,
        val num : String?,
        val type : String?
)
