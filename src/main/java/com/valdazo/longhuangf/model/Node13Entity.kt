package com.valdazo.longhuangf.model

/**
 * Acceptance of a household station; like node 26 each field is a list of uploaded files, and both
 * the list and its entries may be null.
 */
data class Node13Entity(
    val rectification_pic: List<String?>?,
    val completed_pic: List<String?>?,
    val acceptance_report: List<String?>?
)
