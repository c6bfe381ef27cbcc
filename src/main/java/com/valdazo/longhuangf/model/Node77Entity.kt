/*
 * Holds four nullable lists of picture strings; callers must handle null and empty lists
 * separately.
 */
package com.valdazo.longhuangf.model

data class Node77Entity(
    val swim_pic: List<String>?,
    val build_plan_pic: List<String>?, //施工方案图片
    val personnel_pic: List<String>?,  //人员图片
    val arrive_pic: List<String>?,     //送达图片
)
