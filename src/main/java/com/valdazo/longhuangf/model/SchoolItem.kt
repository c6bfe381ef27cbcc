/*
 * Describes one row of a sectioned list, either a header or an item, with two edge flags and the
 * same field names as SchoolInfoEntity.
 */
package com.valdazo.longhuangf.model

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Overriding isHeader fulfils SectionEntity, whose section adapters read it to tell header rows
 * from item rows. Every field after title defaults to null, so a row can be built from the first
 * six arguments alone.
 */
data class SchoolItem(override val isHeader: Boolean, val isEdgeTop: Boolean, val isEdgeBottom: Boolean, val id: String?, val type: String?, val title: String?
                      , val background: String? = null,
                      val classify_id: String? = null,
                      val classify_id_text: String? = null,
                      val content: String? = null,
                      val create_time: String? = null,
                      val is_video: String? = null,
                      val keywords: String? = null,
                      val last_admin_id: String? = null,
                      val role_id: String? = null,
                      val sort: String? = null,
                      val status: String? = null,
                      val sub: String? = null,
                      val type_text: String? = null,
                      val update_time: String? = null,
                      val url: String? = null
                      ) : SectionEntity {
}
