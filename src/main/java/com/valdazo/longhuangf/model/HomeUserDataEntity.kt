/*
 * Nullable records group counts kept as strings: entries per user_type with a rise value, one ywbj
 * count, and programme totals split into complete and incomplete.
 */
package com.valdazo.longhuangf.model

data class HomeUserDataEntity(
    val exchange: String?,
    val user_data: List<UserData>?,
    val ywbj_data: YwbjData?,
    val programme_data: ProgrammeData?
) {
    /**
     * These values are strings, so parse them before doing arithmetic.
     */
    data class UserData(
        val count: String?,
        val rise: String?,
        val user_type: String?
    )

    data class YwbjData(
        val count: String?
    )

    data class ProgrammeData(
        val all: String?,
        val complete: String?,
        val incomplete: String?
    )
}
