/*
 * Holds one nullable string list and five nullable strings, all kept as text.
 */
package com.valdazo.longhuangf.model

data class Node76Entity(
    val e_pic: List<String>?,
    val cost: String?,
    val partner_id: String?,
    val component_power: String?,
    val component_all: String?,
    val roof_area: String?,
)
