/*
 * One named chart entry, with its power value kept as text.
 */
package com.valdazo.longhuangf.model

data class ChartData(
    val name: String?,
    val power: String?,
    var powerDouble: Double? = null,//所占比例
)
