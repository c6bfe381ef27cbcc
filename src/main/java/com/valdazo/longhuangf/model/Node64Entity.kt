/*
 * Holds a list of strings, a budget string and Formula entries, each nesting Invoice entries;
 * every field is nullable.
 */
package com.valdazo.longhuangf.model

data class Node64Entity(
    val screenshot_nail_review_pic: List<String>?,
    val budget: String?,
    val formula: List<Formula>?
) {
    /**
     * Amounts and counts such as fee and ratio are stored as strings, so callers must parse them
     * before doing arithmetic.
     */
    data class Formula(
        val workflow_unique: String?,   //转单审批项目编码
        val partner_id: String?,    //职员ID
        val type: String?,   //费用分类
        val fee: String?,   //手续费金额
        val ratio: String?,   //手续费分期数
        val remark: String?,   //备注
        val tax: List<Invoice>?
    )
    data class Invoice(
        val lv: String?,    //公式类型
        val cl: String?,    //取出生成月动态数据的字段
        val bi: String?,    //系数
    )

}
