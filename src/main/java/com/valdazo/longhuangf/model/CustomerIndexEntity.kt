/*
 * Customer index result: a count alongside an optional list of customer entries.
 */
package com.valdazo.longhuangf.model

data class CustomerIndexEntity(
    val count: Int?,
    val list: List<CustomerInfoEntity>?
)
