/*
 * Groups ten nullable string lists into one value object, with the equals, hashCode, copy and
 * toString that Kotlin generates for data classes.
 */
package com.valdazo.longhuangf.model

/**
 * A null field and an empty list stay distinct, so generated equality treats them as unequal.
 */
data class Node23Entity(
    val recommendation: List<String>?,
    val droject_contract_scanning: List<String>?,
    val ndrc_filing_certificate: List<String>?,
    val approval_power_grid: List<String>?,
    val feasibility_study_report: List<String>?,
    val design_contract: List<String>?,
    val bom_detailed: List<String>?,
    val load_report: List<String>?,
    val construction_contract: List<String>?,
    val materiel_info: List<String>?,
)
