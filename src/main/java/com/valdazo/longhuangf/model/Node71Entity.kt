/*
 * Holds seven nullable fields: six strings and one list of strings.
 */
package com.valdazo.longhuangf.model

data class Node71Entity(
    val endremark: String?,
    val handover: List<String>?,
    val budget: String?,
    val gc: String?,
    val all_fee: String?,
    val settlement: String?,
    val remain: String?,
)
