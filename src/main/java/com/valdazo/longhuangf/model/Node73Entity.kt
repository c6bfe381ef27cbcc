/*
 * Holds three nullable strings, compared by value as a data class.
 */
package com.valdazo.longhuangf.model

data class Node73Entity(
    val manager_id: String?,
    val office_id: String?,
    val business_id: String?,
)
