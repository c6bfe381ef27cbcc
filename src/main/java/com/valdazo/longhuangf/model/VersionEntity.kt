package com.valdazo.longhuangf.model

/**
 * <p>desc:版本信息<p>
 */


data class VersionEntity(
    val data: String?,
    val is_force: String?,
    val url: String?,
    val version: String?,
    val version_code: Int?
)
