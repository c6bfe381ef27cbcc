/*
 * Holds one flat record of nullable strings and string lists, compared and copied by value as a
 * data class.
 */
package com.valdazo.longhuangf.model

/**
 * Every field may be null, and numeric values such as coordinates stay text for callers to parse.
 */
data class Node4Entity(
    val base_type: String?,
    val eaves_balcony_pic: List<String>?,
    val house_area: String?,
    val house_height: String?,
    val house_layers: String?,
    val house_pic: List<String>?,
    val housing_bias: String?,
    val is_capping: String?,
    val is_parapet: String?,
    val is_remove: String?,
    val pw_latitude: String?,
    val pw_longitude: String?,
    val parapet_height: String?,
    val peripheral_shelter: String?,
    val roof_pic: List<String>?,
    val slab_type: String?,
    val south_pic: List<String>?,
    val southeast_pic: List<String>?,
    val southwest_pic: List<String>?,
    val survey_table_pic: List<String>?,
    val years: String?
)
