/*
 * Holds one record of nullable string lists, most of them named as picture fields, plus a list of
 * SNCodeEntity values; being a data class, it gets value equality, copy and destructuring.
 */
package com.valdazo.longhuangf.model

/**
 * Every property is a nullable read-only List, so callers must handle null apart from an empty
 * list.
 */
data class Node8Entity(
    val matrix_pic: List<String>?,
    // 矩阵图
    val matrix_horn_pic: List<String>?,
    // 矩阵包角图
    val bracket_pic: List<String>?,
    val ele_box_pic: List<String>?,
    // 电箱图片
    val ele_equipment_pic: List<String>?,
    // 电气设备图片
    val inverter_brand_pic: List<String>?,
    // 逆变器图片
    val voltage_pic: List<String>?,
    val ground_pic: List<String>?,
    // 接地电阻图片
    val reinforcement_pic: List<String>?,
    // 加固后图片
    val self_checking_pic: List<String>?,
    // 自检验收单图片
    val materiel_list_pic: List<String>?,
    // 配送单
    val confirmation_pic: List<String>?,
    val waterproof_pic: List<String>?,
    // 防水图片
    val positioning_pic: List<String>?,
    val construction_table_pic: List<String>?,
    // 业务施工建设表图片
    val security_pic: List<String>?,
    // 安全防护图片
      val material_confirm_pic: List<String>?,// 物料确认单
      val sncode: List<SNCodeEntity>?,
      val other_pic: List<String>?// 其他图片
)
