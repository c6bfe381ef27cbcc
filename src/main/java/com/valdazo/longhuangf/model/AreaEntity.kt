/*
 * Models a Gson-parsed response holding a status string and an optional list of area records.
 */
package com.valdazo.longhuangf.model

import com.google.gson.annotations.SerializedName

data class AreaEntity(
    @SerializedName("data")
    val data: List<AreaItem>?,
    val status: String?
)
{
    data class AreaItem(
        val area_code: String?,
        val id: String?,
        val lat: String?,
        val lng: String?,
        val name: String?
    )
}
