/*
 * Holds six nullable strings, among them an id and a name.
 */
package com.valdazo.longhuangf.model

data class HomeDataGroupEntity(
    val dai: String?,
    val dls: String?,
    val enter: String?,
    val id: String?,
    val name: String?,
    val over: String?
)
