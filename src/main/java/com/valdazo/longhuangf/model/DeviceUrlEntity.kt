/*
 * Pairs a url with a requestId and a nullable integer expireTime.
 */
package com.valdazo.longhuangf.model

data class DeviceUrlEntity(
    val expireTime: Int?,
    val requestId: String?,
    val url: String?
)
