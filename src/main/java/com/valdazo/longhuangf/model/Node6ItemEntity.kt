package com.valdazo.longhuangf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One design row of the order, as node 5 and node 12 save it; Parcelable so the rows can be handed
 * to Node6BomActivity, which sends them on to the BOM request.
 */
@Parcelize
data class Node6ItemEntity(
    val design_id: String?,
    val arrange: String?,
    val design_house_type: String?,
    val component_power: String?,
    val design_is_capping: String?,
    val design_base_type: String?,
    val eaves: String?,
    val bracket_a: String?,
    val bracket_b: String?,
    val remarks: String?,
    val canvas_data: List<String>?
) : Parcelable
