/*
 * Holds one protocol record's fields, each nullable, so any of them may be absent.
 */
package com.valdazo.longhuangf.model

data class ProtocolEntity(
    val content: String?,
    val id: String?,
    val title: String?,
    val type: String?,
    val type_text: String?
)
