/*
 * Holds a nullable name with a nullable list of workflow_unique strings that may themselves be
 * null.
 */
package com.valdazo.longhuangf.model

data class TimeLineEntity(
        val name: String?,
        val workflow_unique: MutableList<String?>?
)
