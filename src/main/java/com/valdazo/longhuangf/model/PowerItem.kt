/*
 * Pairs a name and optional unit with a number that stays null until assigned.
 */
package com.valdazo.longhuangf.model

data class PowerItem(
    val name: String,
    val unitSuffix: String?,
    var num: Double? = null
)
