/*
 * Holds the homepage data: new-order counts, per-area order and power figures, overall power,
 * per-user-type counts and two user trend lines. Every field and nested field is nullable, so any
 * part may be absent. Only the area entries are Parcelable, so they can be put into a Bundle or
 * Intent; the other classes are plain data classes.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * 描述 : 首页数据、用电量数据实体类
 * ================================================
 */
data class AppHomepageEntity(
    val new_order: NewOrder?,
    val order_area: ArrayList<OrderAreaEntity?>?,
    val powers: Powers?,
    val user_data: List<UserData?>?,
    val user_line: UserLine?) {
    data class NewOrder(val count: Int?, val rise_count: String?)

    /**
     * Both power figures are kept as strings, so callers must parse them before doing arithmetic.
     */
    data class Powers(val all: String?, val now: String?)

    data class UserLine(val add_formal_user: Int?,
                        val add_tmp_user: Int?,
                        val formal_line: List<Line?>?,
                        val rise_add_formal_user: Int?,
                        val rise_add_tmp_user: Int?,
                        val tmp_line: List<Line?>?)

    /**
     * Each point pairs a count with a time string, and both formal_line and tmp_line use this
     * type.
     */
    data class Line(val count: Int?, val time: String?)

    data class UserData(val count: Int?, val rise: String?, val user_type: String?)

    @Parcelize
    data class OrderAreaEntity(val all_power: String?,
                              val area_id: String?,
                              val c_t: String?,
                              val count: String?,
                              val level: String?,
                              val name: String?,
                              val p_name: String?,
                              val parent_code: String?,
                              val power: String?,
                              var powerDouble: Double = 0.0) : Parcelable
}
