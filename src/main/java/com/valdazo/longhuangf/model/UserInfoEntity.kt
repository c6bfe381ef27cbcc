package com.valdazo.longhuangf.model

/**
 * <p>desc:登录用户信息<p>
 */


data class UserInfoEntity(
    val admin_id: String?,
    val admin_name: String?,
    val agent_id: String?,
    val area_id: String?,
    val area_text: String?,
    val contract_num: Int?,
    val create_time_text: String?,
    val customers_info: LoginCustomerInfo?,
    val full_name: String?,
    val id: String?,
    val identity: String?,
    val init_password: String?,
    val last_login_ip: String?,
    val last_login_time: String?,
    val last_login_time_text: String?,
    val login_count: String?,
    val master: String?,
    val phone: String?,
    val sign_contract: Int?,
    val status: String?,
    val username: String?
)
