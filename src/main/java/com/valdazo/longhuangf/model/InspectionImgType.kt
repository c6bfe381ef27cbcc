/*
 * Pairs a type string with a nullable list of image strings.
 */
package com.valdazo.longhuangf.model

data class InspectionImgType(
    val type: String?,
    val imgs: List<String>?
)
