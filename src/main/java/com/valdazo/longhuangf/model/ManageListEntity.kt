/*
 * Pairs an integer count with a list of items that may be null.
 */
package com.valdazo.longhuangf.model

data class ManageListEntity(
    val count: Int,
    val list: List<ManageListItem>?
)
