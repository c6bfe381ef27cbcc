package com.valdazo.longhuangf.model

/**
 * Every property is nullable with no default, so constructing this requires all 38 arguments, and
 * any of them may be null. Being a data class, equals, hashCode and copy cover every field, and
 * the List fields compare by their elements, not by identity.
 */
data class Node51Entity (
    val address: String?,
    val area_id: String?,
    val area_text: String?,
    val build_time: String?,
    val build_type: String?,
    val build_type_text: String?,
    val business_license_pic: List<String>?,
    val c_t: String?,
    val city_id: String?,
    val communicate: String?,
    val communicate_text: String?,
    val company_name: String?,
    val company_type: String?,
    val company_type_text: String?,
    val component_number: String?,
    val component_power: String?,
    val construction_planning_permit_pic: List<String>?,
    val contacts: String?,
    val contacts_phone: String?,
    val contact_address: String?,
    val contacts_duties: String?,
    val email: String?,
    val insurance_age: String?,
    val insurance_time: String?,
    val internet_access_mode: String?,
    val internet_access_mode_text: String?,
    val investment_model: String?,
    val investment_model_text: String?,
    val land_certificates_pic: List<String>?,
    val load_report: List<String>?,
    val phone: String?,
    val province_id: String?,
    val pw_latitude: String?,
    val pw_longitude: String?,
    val project_name: String?,
    val real_estate_certificate_pic: List<String>?,
    val sign_time: String?,
    val username: String?
)
