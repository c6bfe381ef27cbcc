/*
 * Pairs a count with WashItemEntity items; nothing ties count to the list size.
 */
package com.valdazo.longhuangf.model

data class WashListEntity(
        val count : Int?,
        val list : List<WashItemEntity>?
)
