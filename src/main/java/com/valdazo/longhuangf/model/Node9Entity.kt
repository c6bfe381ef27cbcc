/*
 * Holds one nullable picture list and two nullable strings, all read-only.
 */
package com.valdazo.longhuangf.model

data class Node9Entity(
        val receiving_pic: List<String>?,// 竣工验收照片
        val signer: String?,// 客户签名
        val signing_time: String?// 客户签名日期
)
