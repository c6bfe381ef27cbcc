/*
 * Groups three nullable strings with eleven nullable string lists; any field, lists included, may
 * be null.
 */
package com.valdazo.longhuangf.model

/**
 * As a data class, equality and hashCode compare every list by content.
 */
data class Node70Entity(
    val last_verify_name: String?,
    val last_verify_phone: String?,
    val verify_remarks: String?,
    val verify_matrix_pic: List<String>?,
    val verify_house_pic: List<String>?,
    val verify_cover_pic: List<String>?,
    val verify_bracket_pic: List<String>?,
    val verify_ele_pic: List<String>?,
    val verify_ele_box_pic: List<String>?,
    val verify_ground_pic: List<String>?,
    val verify_matrix_horn_pic: List<String>?,
    val verify_locat_pic: List<String>?,
    val verify_other_pic: List<String>?,
    val verify_list_pic: List<String>?
)
