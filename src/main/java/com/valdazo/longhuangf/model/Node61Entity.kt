package com.valdazo.longhuangf.model

/**
 * Every field is nullable, so a missing or null JSON key leaves the field null instead of failing
 * parsing; numeric values such as fees and coefficients arrive as strings and must be converted by
 * callers.
 */
data class Node61Entity(
    val scene: List<Node61ItemEntity>?,
    val average: String?,//	数量
    val recommendation_pic: List<String>?,//	示意图地址
    val reinforce: String?,//	是否加固
    val reinforce_fee: String?,//加固费用
    val component_power: String?,//	组件功率
    val proportion: String?,//综合系数
) {
    /**
     * One entry per scene in the scene list; codes like house_shelter and roof_structure stay raw
     * strings.
     */
    data class Node61ItemEntity(
        val average: String?,//	数量
        val azimuth: String?,//	方位角
        val buildings_num: String?,//	棟数
        val component_pic: List<String>?,//	组件
        val construction_period: String?,//	施工工期
        val house_height: String?,//建筑物高度
        val house_shelter: String?,//是否有遮挡 1无，2有
        val install_position: String?,//	安装位置
        val remove_house_shelter: String?,//高度超过组件上边2以上
        val recommendation_pic: List<String>?,//	组件排布示意图
        val roof_area: String?,//	计算后可用屋顶面积
        val roof_load: String?,//	屋面承载组件占比
        val roof_structure: String?,//屋面结构 1彩钢夹心瓦，2彩钢单层瓦，3彩钢复合瓦，4普通瓦，5树脂瓦，6琉璃瓦...
        val roof_structure_text: String?,//屋面结构说明 17加彩砂
    )
}
