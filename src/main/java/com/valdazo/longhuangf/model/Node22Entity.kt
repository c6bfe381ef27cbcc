/*
 * Holds five nullable mutable string lists; with no defaults, each must be passed, even as null.
 */
package com.valdazo.longhuangf.model

data class Node22Entity(
    val electricity_bill: MutableList<String>?,
    val general_layout_pic: MutableList<String>?,
    val building_structure_pic: MutableList<String>?,
    val architecture_pic: MutableList<String>?,
    val electrical_system_pic : MutableList<String>?
)
