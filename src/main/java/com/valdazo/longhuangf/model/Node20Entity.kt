/*
 * Holds one record of contact, company, location and permit-picture fields as a data class, so
 * equality, hashing, copy and toString come from all sixteen properties.
 */
package com.valdazo.longhuangf.model

/**
 * Every property is nullable, so any field may be absent; the four picture fields each hold a list
 * of strings.
 */
data class Node20Entity(

    val contacts : String?,
    val contacts_phone : String?,
    val contact_address : String?,
    val company_name : String?,
    val address : String?,
    val area_id : String?,
    val area_text : String?,
    val pw_longitude : String?,
    val pw_latitude : String?,
    val company_type : String?,
    val investment_model : String?,
    val internet_access_mode : String?,
    val business_license_pic : List<String>?,
    val real_estate_certificate_pic : List<String>?,
    val construction_planning_permit_pic : List<String>?,
    val land_certificates_pic : List<String>?
)
