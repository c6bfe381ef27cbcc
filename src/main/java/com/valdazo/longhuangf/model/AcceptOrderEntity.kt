/*
 * Pairs a count with a nullable, mutable list of AcceptOrderItem entries.
 */
package com.valdazo.longhuangf.model

data class AcceptOrderEntity(
    val count: Int,
    val list: MutableList<AcceptOrderItem>?
)
