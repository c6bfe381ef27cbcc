/*
 * Holds a code, name, num and type, each a nullable string.
 */
package com.valdazo.longhuangf.model

data class DesignBomEntity(
    val code: String?,
    val name: String?,
    val num: String?,
    val type: String?
)
