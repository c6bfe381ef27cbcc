/*
 * Holds five nullable string lists in a plain data class, which is not Parcelable.
 */
package com.valdazo.longhuangf.model

data class Node53Entity(
        val architecture_pic: List<String>?,
        val building_structure_pic: List<String>?,
        val electrical_system_pic: List<String>?,
        val electricity_bill: List<String>?,
        val general_layout_pic: List<String>?
)
