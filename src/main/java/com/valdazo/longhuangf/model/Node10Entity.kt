package com.valdazo.longhuangf.model

//签约信息
data class Node10Entity(
    val company_id: String?,//公司名称id
    val company_name: String?,//公司名称
    val combiner_no: String?,//分电箱编号
    val electricity_sign_time: String?,
    val electricity_price: String,//电价
    val ele_number: List<String>?,//电计量表计编码
    val electric_uid: List<String>,//电计量表计uid
    val generator_number: List<String>?,//发电计量表计编码
    val contract_pic: List<String>?,//电费用合同图片
    val ele_pic: List<String>?,//电计量表计图片
    val geb_pic: List<String>?,//发电计量表计图片
    val fees_pic: List<String>?,//费用图片
    val confirm_img: List<String>?//户主确认图片
)
