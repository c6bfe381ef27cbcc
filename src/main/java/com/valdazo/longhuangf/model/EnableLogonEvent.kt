/*
 * Carries a single flag saying whether logon should be enabled.
 */
package com.valdazo.longhuangf.model

data class EnableLogonEvent(
    val isEnable: Boolean
)
