/*
 * Pairs a nullable id with a nullable name and has no logic.
 */
package com.valdazo.longhuangf.model

data class SelfAgentEntity(
        val id: String?,
        val name: String?
)
