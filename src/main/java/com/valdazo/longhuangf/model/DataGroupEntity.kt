/*
 * Pairs a nullable id with a nullable name, both kept as strings.
 */
package com.valdazo.longhuangf.model

data class DataGroupEntity(
    val id: String?,
    val name: String?,
)
