/*
 * Wraps one nullable name, and equality compares only that name.
 */
package com.valdazo.longhuangf.model

data class RefreshOverviewFilter(
    val name: String?
)
