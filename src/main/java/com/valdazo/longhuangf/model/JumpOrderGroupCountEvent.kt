/*
 * Event holding a nullable list of workflow_unique strings.
 */
package com.valdazo.longhuangf.model

data class JumpOrderGroupCountEvent(
    val workflow_unique: List<String>?
)
