/*
 * Holds four nullable string lists, one per picture field.
 */
package com.valdazo.longhuangf.model

data class Node65Entity(
    val e_pic: List<String>?,
    val middle_pic: List<String>?,
    val rent_pic: List<String>?,
    val emc_pic: List<String>?
)
