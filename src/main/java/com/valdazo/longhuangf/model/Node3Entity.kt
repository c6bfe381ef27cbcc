/*
 * Holds one record of plain text fields and string lists with no logic of its own; being a data
 * class, it gets value equality, hashing, copy and toString over its twenty properties.
 */
package com.valdazo.longhuangf.model

/**
 * Every property is nullable and has no default, so each constructor call must pass all twenty
 * values, and readers must handle null for each one, list fields included.
 */
data class Node3Entity(
    val age: String?,
    val bank_name: String?,
    val bank_no: String?,
    val bank_title: String?,
    val bankcard_pic: List<String>?,
    val certificate_pic: List<String>?,
    val contract: List<String>?,
    val homepage_pic: List<String>?,
    val id_card: String?,
    val id_card_term: String?,
    val idcard_f: List<String>?,
    val idcard_z: List<String>?,
    val install_type: String?,
    val mypage_pic: List<String>?,
    val phone: String?,
    val protocol_pic: List<String>?,
    val reserved_phone: String?,
    val sex: String?,
    val uplode_contract: List<String>?,
    val other_accessories: List<String>?
)
