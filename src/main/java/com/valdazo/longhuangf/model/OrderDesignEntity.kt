/*
 * Holds an order's design details, every field nullable, as a Parcelable.
 */
package com.valdazo.longhuangf.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class OrderDesignEntity(
    val all_count: Int?,  // 全部数量
    val arrange: Int?,
    val bracket_a: String?,  // 支架A
    val bracket_b: String?,  // 支架B
    val bracket_type: String?,  // 支架类型
    val component_number: Int?,  // 组件数量
    val component_power: String?,  // 组件功率
    val design_base_type: String?,  // 基础类型
    val design_house_type: String?,  // 屋顶类型
    val design_is_capping: String?,  // 是否屋顶出露
    val h_count: Int?,  // 整行
    val order_id: String?,
    val support_pic: List<String>?,  // 支架示意图
    val support_pic_xj: List<String>?,  // 支架结构图纸
    val t: Int?,  // T片
    val v: Int?,
    val width: Int?,  // 宽
    val height: Int?,
) : Parcelable
