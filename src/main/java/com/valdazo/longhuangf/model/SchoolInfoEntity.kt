/*
 * Holds one school record as plain nullable strings, and nothing here parses, checks or converts
 * any of them.
 */
package com.valdazo.longhuangf.model

/**
 * As a data class, equals, hashCode and copy cover every listed property, so adding a field here
 * changes them.
 */
data class SchoolInfoEntity(
        val id: String?,
        val type: String?,
        val title: String?,
        val background: String?,
        val classify_id: String?,
        val classify_id_text: String?,
        val content: String?,
        val create_time: String?,
        val is_video: String?,
        val keywords: String?,
        val last_admin_id: String?,
        val role_id: String?,
        val sort: String?,
        val status: String?,
        val sub: String?,
        val type_text: String?,
        val update_time: String?,
        val url: String?) {
}
