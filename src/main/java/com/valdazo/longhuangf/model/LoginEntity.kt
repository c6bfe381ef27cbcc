/*
 * Holds account and session fields in a data class whose every property is nullable, so callers
 * must handle any missing value.
 */
package com.valdazo.longhuangf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the nested CheckShowEntity implements Parcelable, so a LoginEntity itself cannot be written
 * to a Parcel directly.
 */
data class LoginEntity(
    val admin_id: String?,
    val admin_name: String?,
    val agent_id: String?,
    val area_id: String?,
    val area_text: String?,
    val check_show: CheckShowEntity?,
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
    val maintain: String?,
    val master: String?,
    val phone: String?,
    val sign_contract: Int?,
    val status: String?,
    val super_account: String?,
    val token: String?,
    val username: String?,
    val is_operation: String?,
    val is_operation_formal: String?,
) {
    @Parcelize
    data class CheckShowEntity constructor(
        val dztj: String?,
        val xmsjtj: String?,
        val ywhz: String?,
        val zltj: String?,
    ) : Parcelable
}
