/*
 * Data holder of nullable string lists, one nullable string and nullable material items, with
 * equality and copying from the data class.
 */
package com.valdazo.longhuangf.model

/**
 * design_budget is the only single string, and every other field is a nullable list.
 */
data class Node55Entity(
    val approval_power_grid: List<String>?,
    val middle_pic: List<String>?,
    val ndrc_filing_certificate: List<String>?,
    val signing_pic: List<String>?,
    val other_business: List<String>?,
    val design_budget: String?,
    val feasibility_study_report: List<String>?,
    val load_report: List<String>?,
    val reinforce: List<String>?,
    val construction: List<String>?,
    val device_list: List<String>?,
    val design_contract: List<String>?,
    val design_plan: List<String>?,
    val other_skill: List<String>?,
    val materiel_info: List<MaintainMaterialItemEntity>?
)
