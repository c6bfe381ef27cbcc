/*
 * Holds DTU status data decoded from JSON by Gson, with every field a nullable string and the
 * "4g_card" key mapped to card4G; unlike WashDevice it is not Parcelable.
 */
package com.valdazo.longhuangf.model

import com.google.gson.annotations.SerializedName

data class WashDtu(
    @SerializedName("4g_card")
    val card4G: String?,
    val csq: String?,
    val id: String?,
    val imei: String?,
    val is_line: String?,
    val is_line_text: String?,
    val is_remotecmd: String?,
    val is_remotecmd_text: String?,
    val order_id: String?,
    val reboot_time: String?,
    val status: String?,
    val status_text: String?,
    val supervise_url: String?,
    val vbatt: String?
)
