/*
 * Groups nullable lists of id/name option items, one list per selectable attribute. Each element
 * is an OrderConfigItemEntity, so any entry can be used wherever a BaseSelectItem key/value pair
 * is expected.
 */
package com.valdazo.longhuangf.model

import java.util.ArrayList

/**
 * All eighteen lists are nullable with no defaults, so callers must null-check each before
 * iterating. Data class equality compares every list element by element, using each item's id and
 * name.
 */
data class OrderConfigEntity(
    val company_type_arr: ArrayList<OrderConfigItemEntity>?,//"公司类型"
    val investment_model_arr: ArrayList<OrderConfigItemEntity>?,//"投资模式"
    val internet_access_mode_arr: ArrayList<OrderConfigItemEntity>?,//"并网方式"
    val design_base_type_arr: ArrayList<OrderConfigItemEntity>?,//"设计类型"
    val inverter_power_arr: ArrayList<OrderConfigItemEntity>?,//"逆变器功率"
    val component_type_arr: ArrayList<OrderConfigItemEntity>?,//"组件类型"
    val ele_power_arr: ArrayList<OrderConfigItemEntity>?,
    val bracket_type_arr: ArrayList<OrderConfigItemEntity>?,//"支架类型"
    val component_frame_arr: ArrayList<OrderConfigItemEntity>?,//"组件边框"
    val inverter_series_arr: ArrayList<OrderConfigItemEntity>?,//"逆变器系列"
    val inverter_phase_arr: ArrayList<OrderConfigItemEntity>?,//"逆变器相数"
    val ele_material_arr: ArrayList<OrderConfigItemEntity>?,
    val ele_function_arr: ArrayList<OrderConfigItemEntity>?,
    val component_power_arr: ArrayList<OrderConfigItemEntity>?,//"组件功率"
    val component_ground_arr: ArrayList<OrderConfigItemEntity>?,

    val build_type_arr: ArrayList<OrderConfigItemEntity>?,//"建筑类型"
    val communicate_arr: ArrayList<OrderConfigItemEntity>?,
    val roof_structure_arr: ArrayList<OrderConfigItemEntity>?,//"屋面结构"
)
