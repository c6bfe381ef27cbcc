/*
 * Groups one order's address, DTU, DTU log list and space into a single record whose fields are
 * all nullable.
 */
package com.valdazo.longhuangf.model

import java.util.ArrayList

data class WashInfoEntity(
    val address: String?,
    val dtu: WashDtu?,
    val dtu_log: ArrayList<DtuLogEntity>?,
    val order_id: String?,
    val order_no: String?,
    val space: WashSpace?,
    val username: String?
)
