/*
 * Wraps one nullable string list; null and empty lists compare unequal.
 */
package com.valdazo.longhuangf.model

data class Node75Entity(
    val emc_pic: List<String>?
)
