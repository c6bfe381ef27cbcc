/*
 * Holds a linkman and phone with two ids; every field may be null.
 */
package com.valdazo.longhuangf.model

data class LinkmanEntity(
        val id_t: String?,
        val ident: String?,
        val linkman: String?,
        val phone: String?
)
