package com.valdazo.longhuangf.model

//登录用户
data class LoginCustomerInfo (
        val address:String?,
        val customer_id:String?,
        val fadada_status:String?
)
