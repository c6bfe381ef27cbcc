/*
 * Holds three nullable strings as an immutable value; equality compares all three.
 */
package com.valdazo.longhuangf.model

data class MaintainListCountEntity(
	val start: String?,
	val cash: String?,
	val end: String?
)
