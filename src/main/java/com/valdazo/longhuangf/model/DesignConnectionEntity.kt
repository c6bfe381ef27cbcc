/*
 * Carries connection data as nullable strings plus an optional list of picture strings.
 */
package com.valdazo.longhuangf.model

data class DesignConnectionEntity(
    val all_number: String?,
    val all_power: String?,
    val begin_power: String?,
    val kvs: String?,
    val name: String?,
    val picture: List<String>?,
    val str: String?
)
