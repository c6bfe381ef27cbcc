/*
 * Holds a filter with a required integer type and an optional name and id.
 */
package com.valdazo.longhuangf.model

data class SuperFilterEntity(var super_filter_type: Int, var super_filter_name: String? = null,
                             var super_filter_id: String? = null)
