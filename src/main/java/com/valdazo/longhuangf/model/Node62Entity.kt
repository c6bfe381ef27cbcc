package com.valdazo.longhuangf.model

/**
 * Every field is nullable, so a missing key in the source data yields null rather than a failure.
 * Coordinates and scale are kept as strings, so callers must parse them and handle blank or
 * malformed text. Property names keep snake_case, matching the incoming keys.
 */
data class Node62Entity (
    //  建站基础信息
    //地址
    val address:String?,
    //区域
    val area_id:String?,
    val area_text:String?,
    //建站年份
    val build_type:String?,
    //营业执照图片
    val business_license_pic:List<String>?,
    //建站单位名称
    val company_name:String?,
    //规模(kWp)
    val component_all:String?,
    //设备配电类型
    val company_type:String?,
    //联系地址
    val contact_address:String?,
    //联系人电子邮件
    val email:String?,
    //联系人
    val contacts:String?,
    //联系人电话
    val contacts_phone:String?,
    //联系人职务
    val contacts_duties:String?,
    //居民经营项目许可证图片
    val construction_planning_permit_pic:List<String>?,
    //自然人身份证图片
    val idcard_pic:List<String>?,
    //土地证/租赁合同图片
    val land_certificates_pic:List<String>?,
    //中间人名称
    val middle_name:String?,
    //中间人联系电话
    val middle_phone:String?,
    //经纬度
    val pw_longitude:String?,
    val pw_latitude:String?,
    //房产证/租赁合同图片
    val real_estate_certificate_pic:List<String>?
)
