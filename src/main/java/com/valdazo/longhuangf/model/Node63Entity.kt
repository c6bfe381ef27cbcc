package com.valdazo.longhuangf.model

/**
 * Cost, power and area are strings, so arithmetic needs parsing first. Any field may be null.
 */
data class Node63Entity (
    //报价资料
    val credit_pic:List<String>?,
    //接入方式
    val internet_access_mode:String?,
    //公司名称
    val company_name:String?,
    //屋面权属
    val property:List<String>?,
    //是否需要加固
    val reinforce:String?,
    //是否需要加固费用
    val reinforce_fee:String?,
    //报价上传
    val quote_pic:List<String>?,
    //系统造价
    val cost:String?,
    //设计板块数量
    val component_power:String?,
    //设计板块总功率
    val component_all:String?,
    //屋面面积
    val roof_area:String?
)
