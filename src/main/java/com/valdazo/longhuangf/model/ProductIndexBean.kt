/*
 * Pairs a String count with a nullable java.util.ArrayList of ProductItem entries.
 */
package com.valdazo.longhuangf.model

import java.util.ArrayList

data class ProductIndexBean(
    val count: String?,
    val list: ArrayList<ProductItem>?,
)
