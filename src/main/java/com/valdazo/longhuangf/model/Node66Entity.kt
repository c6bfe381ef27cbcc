package com.valdazo.longhuangf.model

/**
 * A plain class, not a data class, so equals, hashCode, copy and toString are not generated; two
 * instances with identical fields still compare unequal by reference.
 */
class Node66Entity (
    val approval_power_grid: List<String>?, //备案电网
    val middle_pic: List<String>?, //中单
    val ndrc_filing_certificate: List<String>?, //发改委备案
    val signing_pic: List<String>?, //签约
    val other_business: List<String>?, //其它商务资料照片
    val design_budget: String?, //设计预算费
    val feasibility_study_report: List<String>?, //可研报告
    val load_report: List<String>?, //接入系统报告
    val reinforce: List<String>?, //二次踏勘
    val construction: List<String>?, //施工图
    val device_list: List<String>?, //设备照片
    val design_contract: List<String>?, //设计合同
    val design_plan: List<String>?, //设计图纸
    val other_skill: List<String>?, //其它技术照片
    val materiel_info: List<MaintainMaterialItemEntity>?, //耗材信息
)
