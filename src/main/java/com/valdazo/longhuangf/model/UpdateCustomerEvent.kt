package com.valdazo.longhuangf.model

/**
 * 更新客户信息的event
 * */
data class UpdateCustomerEvent(
        val id: String?
)
