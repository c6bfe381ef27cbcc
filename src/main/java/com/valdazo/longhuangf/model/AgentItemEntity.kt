/*
 * Holds an agent's id and name, both nullable Strings.
 */
package com.valdazo.longhuangf.model

data class AgentItemEntity(
    val id:String?,
    val name:String?
)
