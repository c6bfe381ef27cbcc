package com.valdazo.longhuangf.model

/**
 * 登录相关输入的数据
 */
data class LoginInputBaseBean constructor(
    val type:String,
    val account:CharSequence?,
    val code:CharSequence?,
    val password:CharSequence? = null
)
