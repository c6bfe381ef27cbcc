/*
 * Wraps one nullable token string, so a reader must handle it being null.
 */
package com.valdazo.longhuangf.model

data class RefreshTokenBean(
    val token: String?
)
