/*
 * Pairs an optional count with an optional list of brand items.
 */
package com.valdazo.longhuangf.model

data class MaterialBrandEntity(
    val count: Int?,
    val list: java.util.ArrayList<MaterialBrandItem>?
)
