/*
 * Pairs an access and refresh token with a user record; every field is nullable, so either part or
 * any single value may be absent.
 */
package com.valdazo.longhuangf.model

data class OldTokenEntity(val token: Token?, val user: User?) {
    data class Token(val access_token: String?, val refresh_token: String?)

    /**
     * All user fields are nullable strings, counts and times included.
     */
    data class User(
            val agent_id: String?, val create_time: String?, val data_id: String?,
            val full_name: String?, val id: String?, val last_login_ip: String?,
            val last_login_time: String?, val login_count: String?, val phone: String?,
            val status: String?, val `super`: String?, val type: String?,
            val update_time: String?, val username: String?)
}
