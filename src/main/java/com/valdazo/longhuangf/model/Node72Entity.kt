/*
 * Holds two strings and seven string lists, all nullable but one.
 */
package com.valdazo.longhuangf.model

data class Node72Entity(
    val investment_returns: String?,
    val risk_warning: String,
    val credit_pic: List<String>?,
    val business_license_pic: List<String>?,
    val real_estate_certificate_pic: List<String>?,
    val construction_planning_permit_pic: List<String>?,
    val land_certificates_pic: List<String>?,
    val idcard_pic: List<String>?,
    val other_agree_pic: List<String>?
)
