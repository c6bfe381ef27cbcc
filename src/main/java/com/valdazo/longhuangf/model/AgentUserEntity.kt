/*
 * Pairs a nullable id with a nullable full_name String.
 */
package com.valdazo.longhuangf.model

data class AgentUserEntity(
    val  id:String?,
    val full_name:String?
)
