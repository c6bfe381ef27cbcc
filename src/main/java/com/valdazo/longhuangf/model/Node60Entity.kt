/*
 * Holds the details of one site as an immutable value. These cover company and address data,
 * pricing figures, roof and transformer measurements, and groups of picture entries. Nothing here
 * validates or converts values, so callers read the properties directly and handle any nulls
 * themselves.
 */
package com.valdazo.longhuangf.model

/**
 * Every property is nullable and has no default, so each constructor call must pass every
 * argument, and any of them may be null. Prices, areas, counts and the is_ flags are all kept as
 * strings, so parsing them, including empty or malformed text, falls to the reader. The generated
 * copy shares the same list objects rather than duplicating them.
 */
data class Node60Entity(
    val address: String?,
    val admin_id: String?,
    val architecture_pic: List<String>?,
    val area_id: String?,
    val area_text: String?,
    val building_structure_pic: List<String>?,
    val business_license_pic: List<String>?,
    val coal_price: String?,
    val company_name: String?,
    val component_all: String?,
    val construction_planning_permit_pic: List<String>?,
    val discounts: String?,
    val e_price: String?,
    val electrical_system_pic: List<String>?,
    val electricity_bill: List<String>?,
    val general_layout_pic: List<String>?,
    val hp_roof_pic: List<String>?,
    val idcard_pic: List<String>?,
    val inside_eaves_pic: List<String>?,
    val install_angle: String?,
    val internet_access_mode: String?,
    val is_e: String?,
    val is_ok: String?,
    val is_routine: String?,
    val land_certificates_pic: List<String>?,
    val middle_price: String?,
    val order_type: String?,
    val partner_id: String?,
    val partner_title: String?,
    val product_id: String?,
    val real_estate_certificate_pic: List<String>?,
    val remarks: String?,
    val rent: String?,
    val roof_area: String?,
    val roof_south_pic: List<String>?,
    val roof_southeast_pic: List<String>?,
    val roof_southwest_pic: List<String>?,
    val roof_structure: String?,
    val screen_pic: List<String>?,
    val transformer_capacity: String?,
    val transformer_num: String?
)
